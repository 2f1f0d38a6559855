/*
 * Empty marker interface that declares no methods or constants at all.
 */
package ch.srf.meteo.data.location;

public interface LocationResult2 {}
