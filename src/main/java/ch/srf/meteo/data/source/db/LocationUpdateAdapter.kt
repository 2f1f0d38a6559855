/*
 * Writes changes to rows of the location table in one of two modes, fixed by the constructor's id.
 * Room takes the SQL from createQuery and then calls bind for each entity, so the query and the
 * bind branch for the same id must match. Mode 0 expects a SetPushSetting and fills three
 * placeholders. Any other mode expects a full LocationEntity and fills fifteen. In both modes the
 * last placeholder is the WHERE id, so the row is found by the entity's own id.
 */
package ch.srf.meteo.data.source.db

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityDeleteOrUpdateAdapter
import ch.srf.meteo.data.warning.WarningsPush
import ch.srf.meteo.data.source.db.location.LocationEntity

internal class LocationUpdateAdapter(
  private val dao: WeatherLocationDao_Impl,
  // 0 updates only the warnings push setting, anything else the whole location row
  private val id: Int,
) : EntityDeleteOrUpdateAdapter<Any>() {
  override fun createQuery(): String = when (id) {
      // OR ABORT makes a constraint violation fail only this statement.
      0 -> "UPDATE OR ABORT `location` SET `id` = ?,`warnings_push` = ? WHERE `id` = ?"
      else -> "UPDATE `location` SET `id` = ?,`alarm_region_id` = ?,`alarm_region_name` = ?,`name` = ?,`description_short` = ?,`description_long` = ?,`country_name` = ?,`data_updated_at` = ?,`favored_at` = ?,`show_in_home` = ?,`warnings_push` = ?,`rank` = ?,`lat` = ?,`lon` = ? WHERE `id` = ?"
  }

  override fun bind(statement: SQLiteStatement, entity: Any) {
    when (id) {
      0 -> {
        val _tmpEntity: SetPushSetting = entity as SetPushSetting
        // Placeholders 1 and 3 take the same id, so SET id keeps the key unchanged and only
        // warnings_push really changes.
        statement.bindText(1, _tmpEntity.id)
        // Unlike the full-row branch, there is no null check here: the setting goes straight
        // through dao.toPushString and is always bound as text.
        statement.bindText(2, dao.toPushString(_tmpEntity.warningsPush))
        statement.bindText(3, _tmpEntity.id)
      }
      else -> {
        // If anything other than a LocationEntity reaches an adapter with a nonzero id, this cast
        // throws a ClassCastException.
        val _tmpEntity_1: LocationEntity = entity as LocationEntity
        statement.bindText(1, _tmpEntity_1.id)
        if (_tmpEntity_1.alarmRegionId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpEntity_1.alarmRegionId.toLong())
        }
        if (_tmpEntity_1.alarmRegionName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpEntity_1.alarmRegionName)
        }
        statement.bindText(4, _tmpEntity_1.name)
        if (_tmpEntity_1.descriptionShort == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpEntity_1.descriptionShort)
        }
        if (_tmpEntity_1.descriptionLong == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpEntity_1.descriptionLong)
        }
        if (_tmpEntity_1.countryName == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpEntity_1.countryName)
        }
        val _tmp: Long? = DbConverters.toEpochMillis(_tmpEntity_1.dataUpdatedAt)
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmp)
        }
        val _tmp_1: Long? = DbConverters.toEpochMillis(_tmpEntity_1.favoredAt)
        if (_tmp_1 == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp_1)
        }
        val _tmp_2: Int = if (_tmpEntity_1.showInHome) 1 else 0
        statement.bindLong(10, _tmp_2.toLong())
        val _tmp_3: WarningsPush? = _tmpEntity_1.warningsPush
        if (_tmp_3 == null) {
          statement.bindNull(11)
        } else {
          val _tmp_4: WarningsPush = _tmp_3
          val _tmp_5: String = dao.toPushString(_tmp_4)
          statement.bindText(11, _tmp_5)
        }
        if (_tmpEntity_1.rank == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpEntity_1.rank.toLong())
        }
        statement.bindDouble(13, _tmpEntity_1.coordinates.lat)
        statement.bindDouble(14, _tmpEntity_1.coordinates.lon)
        // Placeholder 15 is the WHERE id. Placeholders 1 to 14 follow the SET list, which uses the
        // same column order as the insert adapter.
        statement.bindText(15, _tmpEntity_1.id)
      }
    }
  }
}
