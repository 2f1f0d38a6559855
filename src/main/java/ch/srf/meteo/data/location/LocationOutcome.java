/*
 * Empty marker type implemented by LocationSuccess and LocationError; declares no members.
 */
package ch.srf.meteo.data.location;

public interface LocationOutcome {}
