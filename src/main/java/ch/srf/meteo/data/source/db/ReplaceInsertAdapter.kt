/*
 * Writes forecast, warning and last-viewed rows with INSERT OR REPLACE, with the target table
 * picked by the constructor's id: 0 is day_forecast, 1 three_hour_forecast, 2 hour_forecast, 3
 * warning, and any other value last_viewed_search_item. Room reads the SQL from createQuery and
 * then calls bind for each entity. The entity passed must therefore be the type that the same id's
 * bind branch casts to, and the placeholders must stay in column order. Forecast and warning times
 * are stored as text from DbConverters.formatIso, while the last-viewed time is a Long from
 * DbConverters.toEpochMillis.
 */
package ch.srf.meteo.data.source.db

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityInsertAdapter
import app.forecast.entity.DayForecastEntity
import app.forecast.entity.HourForecastEntity
import app.forecast.entity.ThreeHourForecastEntity
import ch.srf.meteo.data.source.db.search.LastViewedSearchItemEntity
import ch.srf.meteo.data.source.db.warning.WarningEntity

internal class ReplaceInsertAdapter(
  dao: WeatherLocationDao_Impl,
  // Picks the target table; each value binds a different entity type
  private val id: Int,
) : EntityInsertAdapter<Any>() {
  override fun createQuery(): String = when (id) {
      // With OR REPLACE, a row that collides with an existing one on a unique or primary key
      // deletes the old row and writes this one in its place. nullif(?, 0) turns a bound id of 0
      // into NULL, so an id of 0 is never stored as 0, while an id such as 42 goes in as 42.
      0 -> "INSERT OR REPLACE INTO `day_forecast` (`id`,`location_id`,`date_time`,`symbol_code`,`rainfall_probability`,`rainfall_total`,`wind_speed`,`gust_wind_speed`,`wind_direction`,`sunset_at`,`sunrise_at`,`sun_hours`,`temperature_max`,`temperature_min`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"
      1 -> "INSERT OR REPLACE INTO `three_hour_forecast` (`id`,`location_id`,`date_time`,`symbol_code`,`sun_min_percentage`,`rainfall_probability`,`rainfall_total`,`wind_speed`,`gust_wind_speed`,`wind_direction`,`temperature`,`felt_temperature`,`fresh_snow`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"
      2 -> "INSERT OR REPLACE INTO `hour_forecast` (`id`,`location_id`,`date_time`,`symbol_code`,`sun_min_percentage`,`rainfall_probability`,`rainfall_total`,`wind_speed`,`gust_wind_speed`,`wind_direction`,`temperature`,`felt_temperature`,`fresh_snow`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"
      // The warning insert has no nullif: its id is bound as text and stored exactly as given.
      3 -> "INSERT OR REPLACE INTO `warning` (`id`,`region_id`,`title`,`starts_at`,`ends_at`,`priority`,`type`,`paragraph`) VALUES (?,?,?,?,?,?,?,?)"
      else -> "INSERT OR REPLACE INTO `last_viewed_search_item` (`location_id`,`viewed_at`) VALUES (?,?)"
  }

  override fun bind(statement: SQLiteStatement, entity: Any) {
    when (id) {
      0 -> {
        val _tmpEntity: DayForecastEntity = entity as DayForecastEntity
        // The id is bound as it is; the nullif in the SQL, not this code, is what maps 0 to NULL.
        statement.bindLong(1, _tmpEntity.id.toLong())
        statement.bindText(2, _tmpEntity.locationId)
        // A null from formatIso is stored as NULL. The same pattern covers sunset_at and
        // sunrise_at at placeholders 10 and 11.
        val _tmp: String? = DbConverters.formatIso(_tmpEntity.dateTime)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        statement.bindLong(4, _tmpEntity.symbolCode.toLong())
        statement.bindLong(5, _tmpEntity.rainfallProbability.toLong())
        // rainfallTotal is the only day value bound as a double; the other measurements are bound
        // as whole numbers through toLong.
        statement.bindDouble(6, _tmpEntity.rainfallTotal.toDouble())
        statement.bindLong(7, _tmpEntity.windSpeed.toLong())
        statement.bindLong(8, _tmpEntity.gustWindSpeed.toLong())
        statement.bindLong(9, _tmpEntity.windDirection.toLong())
        val _tmp_1: String? = DbConverters.formatIso(_tmpEntity.sunsetAt)
        if (_tmp_1 == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmp_1)
        }
        val _tmp_2: String? = DbConverters.formatIso(_tmpEntity.sunriseAt)
        if (_tmp_2 == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmp_2)
        }
        statement.bindLong(12, _tmpEntity.sunHours.toLong())
        statement.bindLong(13, _tmpEntity.temperatureMax.toLong())
        statement.bindLong(14, _tmpEntity.temperatureMin.toLong())
      }
      1 -> {
        // Three-hour and hourly rows bind the same thirteen placeholders in the same order and
        // differ only in table and entity type, so a column change has to be made in both
        // branches.
        val _tmpEntity_1: ThreeHourForecastEntity = entity as ThreeHourForecastEntity
        statement.bindLong(1, _tmpEntity_1.id.toLong())
        statement.bindText(2, _tmpEntity_1.locationId)
        val _tmp_3: String? = DbConverters.formatIso(_tmpEntity_1.dateTime)
        if (_tmp_3 == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp_3)
        }
        statement.bindLong(4, _tmpEntity_1.symbolCode.toLong())
        // Unlike in the day row, sunMinPercentage and rainfallTotal are both bound as doubles
        // here.
        statement.bindDouble(5, _tmpEntity_1.sunMinPercentage.toDouble())
        statement.bindLong(6, _tmpEntity_1.rainfallProbability.toLong())
        statement.bindDouble(7, _tmpEntity_1.rainfallTotal.toDouble())
        statement.bindLong(8, _tmpEntity_1.windSpeed.toLong())
        statement.bindLong(9, _tmpEntity_1.gustWindSpeed.toLong())
        statement.bindLong(10, _tmpEntity_1.windDirection.toLong())
        statement.bindLong(11, _tmpEntity_1.temperature.toLong())
        // feltTemperature and freshSnow are nullable and written as NULL when missing, while
        // temperature is always bound.
        if (_tmpEntity_1.feltTemperature == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpEntity_1.feltTemperature.toLong())
        }
        if (_tmpEntity_1.freshSnow == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpEntity_1.freshSnow.toLong())
        }
      }
      2 -> {
        val _tmpEntity_2: HourForecastEntity = entity as HourForecastEntity
        statement.bindLong(1, _tmpEntity_2.id.toLong())
        statement.bindText(2, _tmpEntity_2.locationId)
        val _tmp_4: String? = DbConverters.formatIso(_tmpEntity_2.dateTime)
        if (_tmp_4 == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp_4)
        }
        statement.bindLong(4, _tmpEntity_2.symbolCode.toLong())
        statement.bindDouble(5, _tmpEntity_2.sunMinPercentage.toDouble())
        statement.bindLong(6, _tmpEntity_2.rainfallProbability.toLong())
        statement.bindDouble(7, _tmpEntity_2.rainfallTotal.toDouble())
        statement.bindLong(8, _tmpEntity_2.windSpeed.toLong())
        statement.bindLong(9, _tmpEntity_2.gustWindSpeed.toLong())
        statement.bindLong(10, _tmpEntity_2.windDirection.toLong())
        statement.bindLong(11, _tmpEntity_2.temperature.toLong())
        if (_tmpEntity_2.feltTemperature == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpEntity_2.feltTemperature.toLong())
        }
        if (_tmpEntity_2.freshSnow == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpEntity_2.freshSnow.toLong())
        }
      }
      3 -> {
        val _tmpEntity_3: WarningEntity = entity as WarningEntity
        // Warnings are keyed by a text id and carry regionId as a number at placeholder 2.
        statement.bindText(1, _tmpEntity_3.id)
        statement.bindLong(2, _tmpEntity_3.regionId.toLong())
        statement.bindText(3, _tmpEntity_3.title)
        val _tmp_5: String? = DbConverters.formatIso(_tmpEntity_3.startsAt)
        if (_tmp_5 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp_5)
        }
        val _tmp_6: String? = DbConverters.formatIso(_tmpEntity_3.endsAt)
        if (_tmp_6 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_6)
        }
        statement.bindLong(6, _tmpEntity_3.priority.toLong())
        statement.bindLong(7, _tmpEntity_3.type.toLong())
        statement.bindText(8, _tmpEntity_3.paragraph)
      }
      else -> {
        val _tmpEntity_4: LastViewedSearchItemEntity = entity as LastViewedSearchItemEntity
        statement.bindText(1, _tmpEntity_4.locationId)
        // viewedAt is stored as a Long rather than in the text form used for forecast and warning
        // times.
        val _tmp_7: Long? = DbConverters.toEpochMillis(_tmpEntity_4.viewedAt)
        if (_tmp_7 == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmp_7)
        }
      }
    }
  }
}
