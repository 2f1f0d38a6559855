/*
 * Empty public class that declares no fields or methods.
 */
package ch.srf.meteo.data.location;

public class GeoLocation_$$ExternalSynthetic0 {}
