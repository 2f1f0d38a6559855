package ch.srf.meteo.data.location

/**
 * The result of an update to location list
 */
enum class UpdateLocationsResult {
	/**
	 * One outcome for the whole list, with no per-location breakdown.
	 */
	SUCCESS, FAILURE,
}
