/*
 * Room data access for recent searches: newest-first reads, lookup by id, replace-on-conflict
 * insert, and a transaction that inserts an entry and then trims older rows.
 */
package ch.srf.meteo.persistent

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface RecentSearchDao {

    @Query("SELECT * FROM recent_search ORDER BY createdAt DESC")
    fun getAllRecentSearches(): List<RecentSearchEntity>

    @Query("SELECT * FROM recent_search WHERE id = :id")
    fun getById(id: String): RecentSearchEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: RecentSearchEntity)

    @Delete
    fun delete(entities: List<RecentSearchEntity>)

    @Transaction
    fun insertAndDeleteExcessiveEntities(entity: RecentSearchEntity, maxItems: Int) {
        insert(entity)

        // keep only the first maxItems entries
        val excessiveEntities = getAllRecentSearches().drop(maxItems)
        // The drop works on the createdAt DESC order, so with maxItems 10 and 11 rows only the
        // oldest row is deleted.
        delete(excessiveEntities)
    }
}
