/*
 * Empty marker type; requestLocation resumes continuations typed with it.
 */
package ch.srf.meteo.data.location;

public interface LocationSource {}
