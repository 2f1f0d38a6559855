/*
 * Declares an empty interface with no methods, so implementing it adds no obligations.
 */
package ch.srf.meteo.feature.player;

public interface PlayerCallback {}
