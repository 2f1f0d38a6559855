/*
 * Plain Exception subclass that carries a message and nothing else.
 */
package ch.srf.meteo.common.exceptions

class CurrentLocationNotUpdatableException(message: String) : Exception(message)
