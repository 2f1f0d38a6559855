package locations

import app.weather.PushLocationIds
import app.weather.WeatherLocation

/** A place takes warnings when its country does (as the favourites' push filter reads it). */
fun supportsWarnings(location: WeatherLocation): Boolean = location.countryName in PushLocationIds.countries
