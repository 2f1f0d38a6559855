package ch.srf.android.location;

/**
 * Gives the current location permission result.
 */
public interface LocationObserver {
  LocationPermissionResult getResult();

}
