package ch.srf.meteo.data.location

/**
 * The result of an update to a single location
 */
enum class UpdateLocationResult {
	/**
	 * Exactly two outcomes for one location; there is no partial result.
	 */
	SUCCESS, FAILURE,
}
