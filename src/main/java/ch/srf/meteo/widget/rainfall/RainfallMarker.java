package ch.srf.meteo.widget.rainfall;

/**
 * Empty marker interface. It declares no members, so implementing it requires nothing.
 */
public interface RainfallMarker {
}
