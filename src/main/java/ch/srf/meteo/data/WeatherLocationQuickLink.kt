/*
 * Contract for a stored shortcut to a weather location and the date the shortcut was created.
 */
package ch.srf.meteo.data

import ch.srf.meteo.data.location.WeatherLocation
import java.util.Date

interface WeatherLocationQuickLink {
  fun weatherLocation(): WeatherLocation
  fun dateLinkCreated(): Date
}
