/*
 * Declares no members, so it only gives headline items a shared type.
 */
package ch.srf.meteo.data.headline;

public interface HeadlineItem {}
