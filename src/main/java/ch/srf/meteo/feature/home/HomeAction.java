/*
 * Declares no members; implementing types share only this common type.
 */
package ch.srf.meteo.feature.home;

public interface HomeAction {
}
