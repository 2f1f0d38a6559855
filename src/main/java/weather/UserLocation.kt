package weather

/**
 * Whether a location id is the id the push settings give
 * the device location ("UserLocation", see getPushWeatherLocation).
 */
fun String.isUserLocation(): Boolean = this == "UserLocation"
