/*
 * Empty marker type implemented by LocationFound and LocationUnavailable.
 */
package ch.srf.meteo.data.location;

public interface LocationState {}
