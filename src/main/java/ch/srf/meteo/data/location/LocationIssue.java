/*
 * Empty marker type with no members, implemented here by LocationFailure.
 */
package ch.srf.meteo.data.location;

public interface LocationIssue {}
