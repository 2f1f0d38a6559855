/*
 * Wraps resolved coordinates as a LocationSource, printed as "Success(...)".
 */
package ch.srf.meteo.data.location

import app.weather.Coordinates

data class CoordinatesSuccess(val coordinates: Coordinates) : LocationSource {
	override fun toString(): String = "Success(coordinates=$coordinates)"
}
