/*
 * Signals missing background location permission, with no message or cause.
 */
package ch.srf.meteo.data.location

class MissingBackgroundLocationPermissionException : Exception()
