/*
 * Empty common supertype of ErrorState and LoadingState; it declares no members.
 */
package ch.srf.meteo.feature.localforecast;

public interface LocalForecastState {}
