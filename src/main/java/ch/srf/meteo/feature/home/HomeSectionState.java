package ch.srf.meteo.feature.home;

/**
 * No members; HomeSectionContent casts its first field to this type for kind 0.
 */
public interface HomeSectionState {
}
