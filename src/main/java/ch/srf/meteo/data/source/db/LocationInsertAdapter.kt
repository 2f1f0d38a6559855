/*
 * Turns one LocationEntity into the parameters of a 14-column INSERT into the location table. Room
 * takes the SQL from createQuery and then calls bind for each entity. bind must fill placeholders
 * 1 to 14 in the same order as the column list, so adding or moving a column means editing both.
 * Nullable fields are written as NULL, timestamps go through DbConverters.toEpochMillis, and the
 * push setting becomes text through the owning dao.
 */
package ch.srf.meteo.data.source.db

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityInsertAdapter
import ch.srf.meteo.data.warning.WarningsPush
import ch.srf.meteo.data.source.db.location.LocationEntity

internal class LocationInsertAdapter(
  private val dao: WeatherLocationDao_Impl,
) : EntityInsertAdapter<Any>() {
  /**
   * There is no conflict clause, so SQLite's default ABORT applies: an insert that breaks a unique
   * constraint fails instead of replacing the existing row.
   */
  override fun createQuery(): String = "INSERT INTO `location` (`id`,`alarm_region_id`,`alarm_region_name`,`name`,`description_short`,`description_long`,`country_name`,`data_updated_at`,`favored_at`,`show_in_home`,`warnings_push`,`rank`,`lat`,`lon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  override fun bind(statement: SQLiteStatement, entity: Any) {
    // Passing any object that is not a LocationEntity makes this cast throw a ClassCastException.
    val _tmpEntity: LocationEntity = entity as LocationEntity
    statement.bindText(1, _tmpEntity.id)
    if (_tmpEntity.alarmRegionId == null) {
      statement.bindNull(2)
    } else {
      statement.bindLong(2, _tmpEntity.alarmRegionId.toLong())
    }
    if (_tmpEntity.alarmRegionName == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpEntity.alarmRegionName)
    }
    statement.bindText(4, _tmpEntity.name)
    if (_tmpEntity.descriptionShort == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpEntity.descriptionShort)
    }
    if (_tmpEntity.descriptionLong == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpEntity.descriptionLong)
    }
    if (_tmpEntity.countryName == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpEntity.countryName)
    }
    val _tmp: Long? = DbConverters.toEpochMillis(_tmpEntity.dataUpdatedAt)
    if (_tmp == null) {
      statement.bindNull(8)
    } else {
      statement.bindLong(8, _tmp)
    }
    val _tmp_1: Long? = DbConverters.toEpochMillis(_tmpEntity.favoredAt)
    if (_tmp_1 == null) {
      statement.bindNull(9)
    } else {
      statement.bindLong(9, _tmp_1)
    }
    // SQLite has no boolean type, so showInHome is stored as 1 for true and 0 for false.
    val _tmp_2: Int = if (_tmpEntity.showInHome) 1 else 0
    statement.bindLong(10, _tmp_2.toLong())
    val _tmp_3: WarningsPush? = _tmpEntity.warningsPush
    if (_tmp_3 == null) {
      statement.bindNull(11)
    } else {
      val _tmp_4: WarningsPush = _tmp_3
      val _tmp_5: String = dao.toPushString(_tmp_4)
      statement.bindText(11, _tmp_5)
    }
    if (_tmpEntity.rank == null) {
      statement.bindNull(12)
    } else {
      statement.bindLong(12, _tmpEntity.rank.toLong())
    }
    // The coordinates are one object on the entity but two REAL columns, with lat at placeholder
    // 13 and lon at 14.
    statement.bindDouble(13, _tmpEntity.coordinates.lat)
    statement.bindDouble(14, _tmpEntity.coordinates.lon)
  }
}
