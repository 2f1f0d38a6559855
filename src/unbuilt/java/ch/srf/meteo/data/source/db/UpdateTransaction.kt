/*
 * Holds a DAO implementation, a SetDataUpdatedAt value and a rank, and forwards all three to
 * WeatherLocationDao.update when invoked.
 */
package ch.srf.meteo.data.source.db

import model.LocationRank

public class UpdateTransaction(
  private val dao: WeatherLocationDao_Impl,
  private val setDataUpdatedAt: SetDataUpdatedAt,
  private val weatherData: LocationRank
) {
  public suspend operator fun invoke() {
    WeatherLocationDao.update(dao, setDataUpdatedAt, weatherData)
  }
}
