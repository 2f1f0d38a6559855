/*
 * Empty interface that gives preference setting types a shared supertype.
 */
package ch.srf.meteo.data.preferences;

public interface PreferenceSetting {}
