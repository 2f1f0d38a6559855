/*
 * Maps an integer kind to one SQL statement and binds a typed argument object to it, for Room's
 * delete-or-update adapter. Kinds 0 and 4 to 6 delete rows by a single key, and kinds 1 to 3
 * update one location column keyed by id. createQuery and bind switch on the same kind, so the
 * cast in bind and the number of parameters it binds always match the query text.
 */
package ch.srf.meteo.data.source.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import java.time.Instant

class EntityDeletionAdapter(
    val queryKind: Int
) : EntityDeleteOrUpdateAdapter<Any>() {
    // The DAO argument is accepted but not kept.
    constructor(dao: WeatherLocationDao_Impl, queryKind: Int) : this(queryKind)

    /**
     * Any kind above 5, or below 0, falls to the hour_forecast delete.
     */
    override fun createQuery(): String = when (queryKind) {
        0 -> "DELETE FROM `warning` WHERE `region_id` = ?"
        1 -> "UPDATE OR ABORT `location` SET `id` = ?,`data_updated_at` = ? WHERE `id` = ?"
        2 -> "UPDATE OR ABORT `location` SET `id` = ?,`favored_at` = ? WHERE `id` = ?"
        3 -> "UPDATE OR ABORT `location` SET `id` = ?,`show_in_home` = ? WHERE `id` = ?"
        4 -> "DELETE FROM `day_forecast` WHERE `location_id` = ?"
        5 -> "DELETE FROM `three_hour_forecast` WHERE `location_id` = ?"
        else -> "DELETE FROM `hour_forecast` WHERE `location_id` = ?"
    }

    /**
     * Parameter indexes are 1-based. Each case casts entity to the type its query expects, so an
     * object of the wrong type throws ClassCastException before anything is bound.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (queryKind) {
            0 -> statement.bindLong(1, (entity as DeleteByRegionId).regionId.toLong())
            1 -> {
                val _item: SetDataUpdatedAt = entity as SetDataUpdatedAt
                val _tmpLocationId: String = _item.id
                // The id fills both the SET slot and the WHERE slot, so the row keeps its own key;
                // id "x" gives SET id = "x" ... WHERE id = "x".
                statement.bindText(1, _tmpLocationId)
                val _tmpDataUpdatedAt: Instant? = _item.dataUpdatedAt
                val _tmp: Long? = DbConverters.toEpochMillis(_tmpDataUpdatedAt)
                // A null Instant, or any value toEpochMillis turns into null, is stored as SQL
                // NULL.
                if (_tmp == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, _tmp)
                }
                statement.bindText(3, _tmpLocationId)
            }

            2 -> {
                val _item_1: SetLocationFavorite = entity as SetLocationFavorite
                val _tmpLocationId_1: String = _item_1.id
                statement.bindText(1, _tmpLocationId_1)
                val _tmpFavoredAt: Instant? = _item_1.favoredAt
                val _tmp_1: Long? = DbConverters.toEpochMillis(_tmpFavoredAt)
                if (_tmp_1 == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, _tmp_1)
                }
                statement.bindText(3, _tmpLocationId_1)
            }

            3 -> {
                val _item_2: SetShowInHome = entity as SetShowInHome
                val _tmpLocationId_2: String = _item_2.id
                statement.bindText(1, _tmpLocationId_2)
                // True is stored as 1 and false as 0; LocationListLoader reads any nonzero value
                // back as true.
                val _tmp_2: Int = if (_item_2.showInHome) 1 else 0
                statement.bindLong(2, _tmp_2.toLong())
                statement.bindText(3, _tmpLocationId_2)
            }

            // Kinds 4, 5 and the default bind the same way; only the table named in createQuery
            // differs.
            4 -> statement.bindText(1, (entity as DeleteByLocationId).locationId)
            5 -> statement.bindText(1, (entity as DeleteByLocationId).locationId)
            else -> statement.bindText(1, (entity as DeleteByLocationId).locationId)
        }
    }
}
