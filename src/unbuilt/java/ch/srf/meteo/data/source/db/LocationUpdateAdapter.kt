package ch.srf.meteo.data.source.db

import G2.c_2
import androidx.room.w_2
import ch.srf.meteo.data.warning.WarningsPush
import location.CurrentLocation
import app.util4.AppHelpers

/**
 * Which SQL and which entity type are used depends on id, so for each id the positions bound in
 * a() must match the placeholder order in b().
 */
internal class LocationUpdateAdapter(
  private val dao: WeatherLocationDao_Impl,
  // 0 updates only the warnings push setting, anything else the whole location row
  private val id: Int,
) : w_2() {
  override fun b(): String = when (id) {
      // The row is found by the same id that is written back, so the id column keeps its value.
      0 -> "UPDATE OR ABORT `location` SET `id` = ?,`warnings_push` = ? WHERE `id` = ?"
      else -> "UPDATE `location` SET `id` = ?,`alarm_region_id` = ?,`alarm_region_name` = ?,`name` = ?,`description_short` = ?,`description_long` = ?,`country_name` = ?,`data_updated_at` = ?,`favored_at` = ?,`show_in_home` = ?,`warnings_push` = ?,`rank` = ?,`lat` = ?,`lon` = ? WHERE `id` = ?"
  }

  override fun a(statement: c_2, entity: Any) {
    when (id) {
      0 -> {
        // Passing any other type with id 0 throws ClassCastException here.
        val _tmpEntity: WarningsPushUpdate = entity as WarningsPushUpdate
        statement.z(1, _tmpEntity.id)
        statement.z(2, dao.toPushString(_tmpEntity.warningsPush))
        statement.z(3, _tmpEntity.id)
      }
      else -> {
        val _tmpEntity_1: CurrentLocation = entity as CurrentLocation
        statement.z(1, _tmpEntity_1.id)
        if (_tmpEntity_1.alarmRegionId == null) {
          statement.g(2)
        } else {
          statement.e(2, _tmpEntity_1.alarmRegionId.toLong())
        }
        if (_tmpEntity_1.alarmRegionName == null) {
          statement.g(3)
        } else {
          statement.z(3, _tmpEntity_1.alarmRegionName)
        }
        statement.z(4, _tmpEntity_1.name)
        if (_tmpEntity_1.descriptionShort == null) {
          statement.g(5)
        } else {
          statement.z(5, _tmpEntity_1.descriptionShort)
        }
        if (_tmpEntity_1.descriptionLong == null) {
          statement.g(6)
        } else {
          statement.z(6, _tmpEntity_1.descriptionLong)
        }
        if (_tmpEntity_1.countryName == null) {
          statement.g(7)
        } else {
          statement.z(7, _tmpEntity_1.countryName)
        }
        // Timestamps in this table are stored as epoch millis, unlike the ISO text used by the
        // forecast tables. A null result leaves the column null.
        val _tmp: Long? = AppHelpers.toEpochMillis(_tmpEntity_1.dataUpdatedAt)
        if (_tmp == null) {
          statement.g(8)
        } else {
          statement.e(8, _tmp)
        }
        val _tmp_1: Long? = AppHelpers.toEpochMillis(_tmpEntity_1.favoredAt)
        if (_tmp_1 == null) {
          statement.g(9)
        } else {
          statement.e(9, _tmp_1)
        }
        val _tmp_2: Int = if (_tmpEntity_1.showInHome) 1 else 0
        statement.e(10, _tmp_2.toLong())
        val _tmp_3: WarningsPush? = _tmpEntity_1.warningsPush
        if (_tmp_3 == null) {
          statement.g(11)
        } else {
          val _tmp_4: WarningsPush = _tmp_3
          val _tmp_5: String = dao.toPushString(_tmp_4)
          statement.z(11, _tmp_5)
        }
        if (_tmpEntity_1.rank == null) {
          statement.g(12)
        } else {
          statement.e(12, _tmpEntity_1.rank.toLong())
        }
        // Here the value comes before the position, the reverse of the other binds.
        statement.f(_tmpEntity_1.geoPoint.lat, 13)
        statement.f(_tmpEntity_1.geoPoint.lon, 14)
        // Position 15 is the WHERE placeholder and repeats the id from position 1.
        statement.z(15, _tmpEntity_1.id)
      }
    }
  }
}
