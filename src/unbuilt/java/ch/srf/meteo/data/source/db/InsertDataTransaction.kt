/*
 * Captures a DAO implementation, lists of day, three-hour and hour forecasts, and warnings, then
 * passes all of them in one call to WeatherLocationDao.insertData.
 */
package ch.srf.meteo.data.source.db

import app.forecast.entity.DayForecastEntity
import app.forecast.entity.HourForecastEntity
import app.forecast.entity.ThreeHourForecastEntity
import warning.Warning

public class InsertDataTransaction(
  private val dao: WeatherLocationDao_Impl,
  private val dayForecastEntities: List<DayForecastEntity>,
  private val threeHourForecastEntities: List<ThreeHourForecastEntity>,
  private val hourForecastEntities: List<HourForecastEntity>,
  private val warningEntities: List<Warning>
) {
  /**
   * Each invocation repeats the insert with the same captured lists.
   */
  public suspend operator fun invoke() {
    WeatherLocationDao.insertData(dao, dayForecastEntities, threeHourForecastEntities, hourForecastEntities,
        warningEntities)
  }
}
