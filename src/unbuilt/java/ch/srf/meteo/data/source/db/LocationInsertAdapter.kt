package ch.srf.meteo.data.source.db

import G2.c_2
import androidx.room.w_2
import ch.srf.meteo.data.warning.WarningsPush
import location.CurrentLocation
import app.util4.AppHelpers

/**
 * Writes a full location row. Positions 1 to 14 follow the column list in b(), the same order as
 * the update adapter without its trailing WHERE id.
 */
internal class LocationInsertAdapter(
  private val dao: WeatherLocationDao_Impl,
) : w_2() {
  /**
   * With no conflict clause, a constraint violation aborts the statement rather than replacing the
   * existing row.
   */
  override fun b(): String = "INSERT INTO `location` (`id`,`alarm_region_id`,`alarm_region_name`,`name`,`description_short`,`description_long`,`country_name`,`data_updated_at`,`favored_at`,`show_in_home`,`warnings_push`,`rank`,`lat`,`lon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  override fun a(statement: c_2, entity: Any) {
    val _tmpEntity: CurrentLocation = entity as CurrentLocation
    statement.z(1, _tmpEntity.id)
    if (_tmpEntity.alarmRegionId == null) {
      statement.g(2)
    } else {
      statement.e(2, _tmpEntity.alarmRegionId.toLong())
    }
    if (_tmpEntity.alarmRegionName == null) {
      statement.g(3)
    } else {
      statement.z(3, _tmpEntity.alarmRegionName)
    }
    statement.z(4, _tmpEntity.name)
    if (_tmpEntity.descriptionShort == null) {
      statement.g(5)
    } else {
      statement.z(5, _tmpEntity.descriptionShort)
    }
    if (_tmpEntity.descriptionLong == null) {
      statement.g(6)
    } else {
      statement.z(6, _tmpEntity.descriptionLong)
    }
    if (_tmpEntity.countryName == null) {
      statement.g(7)
    } else {
      statement.z(7, _tmpEntity.countryName)
    }
    val _tmp: Long? = AppHelpers.toEpochMillis(_tmpEntity.dataUpdatedAt)
    if (_tmp == null) {
      statement.g(8)
    } else {
      statement.e(8, _tmp)
    }
    val _tmp_1: Long? = AppHelpers.toEpochMillis(_tmpEntity.favoredAt)
    if (_tmp_1 == null) {
      statement.g(9)
    } else {
      statement.e(9, _tmp_1)
    }
    // The boolean is stored as 1 or 0.
    val _tmp_2: Int = if (_tmpEntity.showInHome) 1 else 0
    statement.e(10, _tmp_2.toLong())
    val _tmp_3: WarningsPush? = _tmpEntity.warningsPush
    if (_tmp_3 == null) {
      statement.g(11)
    } else {
      val _tmp_4: WarningsPush = _tmp_3
      val _tmp_5: String = dao.toPushString(_tmp_4)
      statement.z(11, _tmp_5)
    }
    if (_tmpEntity.rank == null) {
      statement.g(12)
    } else {
      statement.e(12, _tmpEntity.rank.toLong())
    }
    // lat and lon are always bound, with no null branch, unlike the optional columns above.
    statement.f(_tmpEntity.geoPoint.lat, 13)
    statement.f(_tmpEntity.geoPoint.lon, 14)
  }
}
