/*
 * Holds a DAO implementation and a list of location ids, and forwards both unchanged to
 * WeatherLocationDao.updateLocationRanks when invoked.
 */
package ch.srf.meteo.data.source.db

import app.weather.LocationId

public class UpdateLocationRanksTransaction(private val dao: WeatherLocationDao_Impl, private
    val locationIds: List<LocationId>) {
  public suspend operator fun invoke() {
    WeatherLocationDao.updateLocationRanks(dao, locationIds)
  }
}
