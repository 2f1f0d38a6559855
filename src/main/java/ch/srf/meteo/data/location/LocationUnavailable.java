/*
 * LocationState case with no fields, unlike LocationFound, which carries a geolocation.
 */
package ch.srf.meteo.data.location;

public final class LocationUnavailable implements LocationState {}
