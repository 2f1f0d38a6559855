package ch.srf.android.location;

/**
 * Declares no members, so implementing it adds no methods to provide.
 */
public interface LocationObserver {
  LocationPermissionResult getResult();

}
