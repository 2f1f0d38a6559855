package weather

/**
 * Written from its caller (UpdatePushTag): whether a location id is the id the push settings give
 * the device location ("UserLocation", see getPushWeatherLocation).
 */
fun String.isUserLocation(): Boolean = this == "UserLocation"
