/*
 * Wraps a failure's exception as a LocationSource, printed as "Error(...)".
 */
package ch.srf.meteo.data.location

data class ErrorResult(val exception: Exception) : LocationSource {
	override fun toString(): String = "Error(e=$exception)"
}
