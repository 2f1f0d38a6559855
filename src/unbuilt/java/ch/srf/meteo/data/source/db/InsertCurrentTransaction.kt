/*
 * Bundles a DAO implementation with a current location and rank, and forwards both to
 * WeatherLocationDao.insertCurrent when invoked.
 */
package ch.srf.meteo.data.source.db

import model.CurrentLocation
import model.LocationRank

public class InsertCurrentTransaction(
  private val dao: WeatherLocationDao_Impl,
  private val locationEntity: CurrentLocation,
  private val weatherData: LocationRank
) {
  public suspend operator fun invoke() {
    WeatherLocationDao.insertCurrent(dao, locationEntity, weatherData)
  }
}
