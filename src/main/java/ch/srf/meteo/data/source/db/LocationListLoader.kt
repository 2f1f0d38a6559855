/*
 * Reads location rows and turns each into a LocationWithForecasts holding its day, three-hour and
 * hour forecasts and its alarm-region warnings. Each branch steps one statement twice. The first
 * pass collects location ids and alarm region ids into maps of empty lists, and the DAO loaders
 * are handed those maps. After a reset, the second pass builds the entities and takes their lists
 * back from the same maps, so each relation is fetched by one loader call for the whole result
 * instead of once per row. Branch 1 and the default branch run the same query and the same
 * mapping.
 */
package ch.srf.meteo.data.source.db

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import ch.srf.meteo.data.warning.WarningsPush
import java.time.Instant
import app.forecast.entity.DayForecastEntity
import app.forecast.entity.HourForecastEntity
import app.forecast.entity.ThreeHourForecastEntity
import ch.srf.meteo.data.source.db.location.LocationCoordinates
import ch.srf.meteo.data.source.db.location.LocationEntity
import ch.srf.meteo.data.source.db.location.LocationWithForecasts
import ch.srf.meteo.data.source.db.warning.WarningEntity

// queryKind 0 loads the non-favored locations, any other value the favored ones ordered by rank.
class LocationListLoader(
    val dao: WeatherLocationDao_Impl,
    val queryKind: Int
) : (SQLiteConnection) -> List<LocationWithForecasts> {
    /**
     * The when is the function's value: each branch prepares its own statement on the caller's
     * connection and returns the list it builds.
     */
    override operator fun invoke(connection: SQLiteConnection): List<LocationWithForecasts> = when (queryKind) {
        0 -> {
            // No ORDER BY here, so the result follows whatever order SQLite returns the rows in.
            val _sql: String = "SELECT * FROM location WHERE favored_at IS NULL"
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            // The try/finally closes the statement even when a column lookup, a loader or error()
            // below throws.
            try {
                // Column positions are looked up once by name and reused in both passes;
                // getColumnIndexOrThrow fails when the result has no such column, so a renamed
                // column stops the query here.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfAlarmRegionId: Int = getColumnIndexOrThrow(_stmt, "alarm_region_id")
                val _columnIndexOfAlarmRegionName: Int = getColumnIndexOrThrow(_stmt, "alarm_region_name")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescriptionShort: Int = getColumnIndexOrThrow(_stmt, "description_short")
                val _columnIndexOfDescriptionLong: Int = getColumnIndexOrThrow(_stmt, "description_long")
                val _columnIndexOfCountryName: Int = getColumnIndexOrThrow(_stmt, "country_name")
                val _columnIndexOfDataUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "data_updated_at")
                val _columnIndexOfFavoredAt: Int = getColumnIndexOrThrow(_stmt, "favored_at")
                val _columnIndexOfShowInHome: Int = getColumnIndexOrThrow(_stmt, "show_in_home")
                val _columnIndexOfWarningsPush: Int = getColumnIndexOrThrow(_stmt, "warnings_push")
                val _columnIndexOfRank: Int = getColumnIndexOrThrow(_stmt, "rank")
                val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
                val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
                // Keyed by location id. Each value starts as an empty list, and that same list
                // object is later placed in the entity, so whatever the loader adds to it shows up
                // in the result.
                val _collectionDayForecasts: ArrayMap<String, ArrayList<DayForecastEntity>> =
                    ArrayMap<String, ArrayList<DayForecastEntity>>()
                val _collectionThreeHourForecasts: ArrayMap<String, ArrayList<ThreeHourForecastEntity>> =
                    ArrayMap<String, ArrayList<ThreeHourForecastEntity>>()
                val _collectionHourForecasts: ArrayMap<String, ArrayList<HourForecastEntity>> =
                    ArrayMap<String, ArrayList<HourForecastEntity>>()
                // Warnings are keyed by alarm_region_id as a Long rather than by location id, so
                // locations in the same region share one entry.
                val _collectionWarnings:
                        LongSparseArray<ArrayList<WarningEntity>> =
                    LongSparseArray<ArrayList<WarningEntity>>()
                // First pass: collect the relation keys so the related rows can be fetched in bulk.
                while (_stmt.step()) {
                    // If a key repeats, the containsKey check keeps the first list instead of
                    // replacing it.
                    val _tmpKey: String = _stmt.getText(_columnIndexOfId)
                    if (!_collectionDayForecasts.containsKey(_tmpKey)) {
                        _collectionDayForecasts.put(_tmpKey, ArrayList<DayForecastEntity>())
                    }
                    // The id is read again for each map, and all three maps end with the same key
                    // set, which the getValue lookups in the second pass rely on.
                    val _tmpKey_1: String = _stmt.getText(_columnIndexOfId)
                    if (!_collectionThreeHourForecasts.containsKey(_tmpKey_1)) {
                        _collectionThreeHourForecasts.put(_tmpKey_1, ArrayList<ThreeHourForecastEntity>())
                    }
                    val _tmpKey_2: String = _stmt.getText(_columnIndexOfId)
                    if (!_collectionHourForecasts.containsKey(_tmpKey_2)) {
                        _collectionHourForecasts.put(_tmpKey_2, ArrayList<HourForecastEntity>())
                    }
                    // A NULL alarm_region_id adds no warnings key; rows (a, 7), (b, 7) and (c,
                    // NULL) leave the single key 7.
                    val _tmpKey_3: Long? =
                        if (_stmt.isNull(_columnIndexOfAlarmRegionId)) null
                        else _stmt.getLong(_columnIndexOfAlarmRegionId)
                    if (_tmpKey_3 != null) {
                        if (!_collectionWarnings.containsKey(_tmpKey_3)) {
                            _collectionWarnings.put(_tmpKey_3, ArrayList<WarningEntity>())
                        }
                    }
                }
                // reset rewinds the statement so the second loop steps through the same rows again
                // from the first.
                _stmt.reset()
                // The loaders run before any entity is built, so every list is complete by the
                // time it is attached. They receive the maps with their empty lists, and the
                // second pass reads from those same maps.
                dao.loadDayForecasts(connection, _collectionDayForecasts)
                dao.loadThreeHourForecasts(connection, _collectionThreeHourForecasts)
                dao.loadHourForecasts(connection, _collectionHourForecasts)
                dao.loadWarnings(connection, _collectionWarnings)
                // One LocationWithForecasts is added per row, in the order the statement returns
                // the rows.
                val _result: ArrayList<LocationWithForecasts> = ArrayList<LocationWithForecasts>()
                while (_stmt.step()) {
                    val _item_1: LocationWithForecasts
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    // The value is read as a Long and narrowed with toInt, which keeps only the
                    // low 32 bits, so a value outside the Int range wraps around; the warnings key
                    // further down uses the full Long.
                    val _tmpAlarmRegionId: Int?
                    if (_stmt.isNull(_columnIndexOfAlarmRegionId)) {
                        _tmpAlarmRegionId = null
                    } else {
                        _tmpAlarmRegionId = _stmt.getLong(_columnIndexOfAlarmRegionId).toInt()
                    }
                    val _tmpAlarmRegionName: String?
                    if (_stmt.isNull(_columnIndexOfAlarmRegionName)) {
                        _tmpAlarmRegionName = null
                    } else {
                        _tmpAlarmRegionName = _stmt.getText(_columnIndexOfAlarmRegionName)
                    }
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpDescriptionShort: String?
                    if (_stmt.isNull(_columnIndexOfDescriptionShort)) {
                        _tmpDescriptionShort = null
                    } else {
                        _tmpDescriptionShort = _stmt.getText(_columnIndexOfDescriptionShort)
                    }
                    val _tmpDescriptionLong: String?
                    if (_stmt.isNull(_columnIndexOfDescriptionLong)) {
                        _tmpDescriptionLong = null
                    } else {
                        _tmpDescriptionLong = _stmt.getText(_columnIndexOfDescriptionLong)
                    }
                    val _tmpCountryName: String?
                    if (_stmt.isNull(_columnIndexOfCountryName)) {
                        _tmpCountryName = null
                    } else {
                        _tmpCountryName = _stmt.getText(_columnIndexOfCountryName)
                    }
                    val _tmp: Long?
                    if (_stmt.isNull(_columnIndexOfDataUpdatedAt)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfDataUpdatedAt)
                    }
                    // The stored Long is the value DbConverters.toEpochMillis produces in
                    // EntityDeletionAdapter, and toInstant turns it back. For a NULL column,
                    // toInstant receives null.
                    val _tmpDataUpdatedAt: Instant? = DbConverters.toInstant(_tmp)
                    // favored_at is NULL for every row of this query, so the result here is
                    // whatever toInstant returns for null.
                    val _tmp_1: Long?
                    if (_stmt.isNull(_columnIndexOfFavoredAt)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfFavoredAt)
                    }
                    val _tmpFavoredAt: Instant? = DbConverters.toInstant(_tmp_1)
                    // show_in_home is read without an isNull check. It is compared after toInt, so
                    // only its low 32 bits count: 1 gives true and 0 gives false.
                    val _tmpShowInHome: Boolean
                    val _tmp_2: Long
                    _tmp_2 = _stmt.getLong(_columnIndexOfShowInHome)
                    _tmpShowInHome = _tmp_2.toInt() != 0
                    val _tmpWarningsPush: WarningsPush?
                    if (_stmt.isNull(_columnIndexOfWarningsPush)) {
                        _tmpWarningsPush = null
                    } else {
                        // The text is decoded by the DAO's toWarningsPush; a NULL column skips the
                        // decoding and leaves null.
                        _tmpWarningsPush = WeatherLocationDao_Impl.toWarningsPush(
                            _stmt.getText(_columnIndexOfWarningsPush)
                        )
                    }
                    // rank stays null when the column is NULL, and otherwise is narrowed from Long
                    // to Int.
                    val _tmpRank: Int?
                    if (_stmt.isNull(_columnIndexOfRank)) {
                        _tmpRank = null
                    } else {
                        _tmpRank = _stmt.getLong(_columnIndexOfRank).toInt()
                    }
                    val _tmpLat: Double
                    _tmpLat = _stmt.getDouble(_columnIndexOfLat)
                    val _tmpLon: Double
                    _tmpLon = _stmt.getDouble(_columnIndexOfLon)
                    // lat and lon are read without isNull checks and combined into the single
                    // coordinates field.
                    val _tmpGeoPoint: LocationCoordinates = LocationCoordinates(_tmpLat, _tmpLon)
                    val _tmpThis: LocationEntity = LocationEntity(
                        id = _tmpId,
                        alarmRegionId = _tmpAlarmRegionId,
                        alarmRegionName = _tmpAlarmRegionName,
                        name = _tmpName,
                        descriptionShort = _tmpDescriptionShort,
                        descriptionLong = _tmpDescriptionLong,
                        countryName = _tmpCountryName,
                        dataUpdatedAt = _tmpDataUpdatedAt,
                        favoredAt = _tmpFavoredAt,
                        showInHome = _tmpShowInHome,
                        warningsPush = _tmpWarningsPush,
                        rank = _tmpRank,
                        coordinates = _tmpGeoPoint
                    )
                    // getValue throws NoSuchElementException when a key is missing. The first pass
                    // put every id this statement returns into all three maps, so the lookup finds
                    // it as long as both passes see the same rows.
                    val _tmpDayForecastsCollection: ArrayList<DayForecastEntity>
                    _tmpDayForecastsCollection = _collectionDayForecasts.getValue(
                        _stmt.getText(
                            _columnIndexOfId
                        )
                    )
                    val _tmpThreeHourForecastsCollection: ArrayList<ThreeHourForecastEntity>
                    _tmpThreeHourForecastsCollection = _collectionThreeHourForecasts.getValue(
                        _stmt.getText(
                            _columnIndexOfId
                        )
                    )
                    val _tmpHourForecastsCollection: ArrayList<HourForecastEntity>
                    _tmpHourForecastsCollection = _collectionHourForecasts.getValue(
                        _stmt.getText(
                            _columnIndexOfId
                        )
                    )
                    // The key is read again as a Long, matching the key type the first pass
                    // stored.
                    val _tmpWarningsCollection: ArrayList<WarningEntity>
                    val _tmpKey_4: Long?
                    if (_stmt.isNull(_columnIndexOfAlarmRegionId)) {
                        _tmpKey_4 = null
                    } else {
                        _tmpKey_4 = _stmt.getLong(_columnIndexOfAlarmRegionId)
                    }
                    if (_tmpKey_4 != null) {
                        // Rows in the same region get the same list object; rows a and b in region
                        // 7 share one list, so a change made through one is seen through the
                        // other.
                        val _result_2: ArrayList<WarningEntity>? = _collectionWarnings.get(_tmpKey_4)
                        if (_result_2 != null) {
                            _tmpWarningsCollection = _result_2
                        } else {
                            // error() throws IllegalStateException; this is reached only if the
                            // first pass did not store this key.
                            error("Required value was null.")
                        }
                    } else {
                        // A row with no alarm region gets its own fresh empty list, which is not
                        // stored in the map.
                        _tmpWarningsCollection = ArrayList<WarningEntity>()
                    }
                    _item_1 = LocationWithForecasts(
                        location = _tmpThis,
                        dayForecasts = _tmpDayForecastsCollection,
                        threeHourForecasts = _tmpThreeHourForecastsCollection,
                        hourForecasts = _tmpHourForecastsCollection,
                        warnings = _tmpWarningsCollection
                    )
                    _result.add(_item_1)
                }
                // The list is returned out of the try, and finally then closes the statement.
                _result
            } finally {
                _stmt.close()
            }
        }

        // Favored locations. Any queryKind other than 0 gives this same query and mapping, whether
        // it lands here or in the default branch.
        1 -> {
            // In SQLite, ORDER BY rank ASC puts NULL ranks first, and rows with equal ranks have
            // no fixed order among themselves.
            val _sql_1: String = "SELECT * FROM location WHERE favored_at IS NOT NULL ORDER BY rank ASC"
            val _stmt_1: SQLiteStatement = connection.prepare(_sql_1)
            // The same two passes as the non-favored branch: columns are looked up once, keys are
            // gathered, the loaders are called, and then the rows are mapped.
            try {
                val _columnIndexOfId_1: Int = getColumnIndexOrThrow(_stmt_1, "id")
                val _columnIndexOfAlarmRegionId_1: Int = getColumnIndexOrThrow(_stmt_1, "alarm_region_id")
                val _columnIndexOfAlarmRegionName_1: Int = getColumnIndexOrThrow(_stmt_1, "alarm_region_name")
                val _columnIndexOfName_1: Int = getColumnIndexOrThrow(_stmt_1, "name")
                val _columnIndexOfDescriptionShort_1: Int = getColumnIndexOrThrow(_stmt_1, "description_short")
                val _columnIndexOfDescriptionLong_1: Int = getColumnIndexOrThrow(_stmt_1, "description_long")
                val _columnIndexOfCountryName_1: Int = getColumnIndexOrThrow(_stmt_1, "country_name")
                val _columnIndexOfDataUpdatedAt_1: Int = getColumnIndexOrThrow(_stmt_1, "data_updated_at")
                val _columnIndexOfFavoredAt_1: Int = getColumnIndexOrThrow(_stmt_1, "favored_at")
                val _columnIndexOfShowInHome_1: Int = getColumnIndexOrThrow(_stmt_1, "show_in_home")
                val _columnIndexOfWarningsPush_1: Int = getColumnIndexOrThrow(_stmt_1, "warnings_push")
                val _columnIndexOfRank_1: Int = getColumnIndexOrThrow(_stmt_1, "rank")
                val _columnIndexOfLat_1: Int = getColumnIndexOrThrow(_stmt_1, "lat")
                val _columnIndexOfLon_1: Int = getColumnIndexOrThrow(_stmt_1, "lon")
                // Each map holds one empty list per location id until the loaders run.
                val _collectionDayForecasts_1: ArrayMap<String, ArrayList<DayForecastEntity>> =
                    ArrayMap<String, ArrayList<DayForecastEntity>>()
                val _collectionThreeHourForecasts_1: ArrayMap<String, ArrayList<ThreeHourForecastEntity>> =
                    ArrayMap<String, ArrayList<ThreeHourForecastEntity>>()
                val _collectionHourForecasts_1: ArrayMap<String, ArrayList<HourForecastEntity>> =
                    ArrayMap<String, ArrayList<HourForecastEntity>>()
                // Sparse array keyed by alarm region id; locations that share a region share one
                // slot.
                val _collectionWarnings_1:
                        LongSparseArray<ArrayList<WarningEntity>> =
                    LongSparseArray<ArrayList<WarningEntity>>()
                // The maps are only used for lookups and do not keep the rank order; the order of
                // the result comes from the second pass alone.
                while (_stmt_1.step()) {
                    val _tmpKey_5: String = _stmt_1.getText(_columnIndexOfId_1)
                    if (!_collectionDayForecasts_1.containsKey(_tmpKey_5)) {
                        _collectionDayForecasts_1.put(_tmpKey_5, ArrayList<DayForecastEntity>())
                    }
                    val _tmpKey_6: String = _stmt_1.getText(_columnIndexOfId_1)
                    if (!_collectionThreeHourForecasts_1.containsKey(_tmpKey_6)) {
                        _collectionThreeHourForecasts_1.put(
                            _tmpKey_6,
                            ArrayList<ThreeHourForecastEntity>()
                        )
                    }
                    val _tmpKey_7: String = _stmt_1.getText(_columnIndexOfId_1)
                    if (!_collectionHourForecasts_1.containsKey(_tmpKey_7)) {
                        _collectionHourForecasts_1.put(_tmpKey_7, ArrayList<HourForecastEntity>())
                    }
                    // Rows with a NULL region leave the sparse array untouched.
                    val _tmpKey_8: Long? =
                        if (_stmt_1.isNull(_columnIndexOfAlarmRegionId_1)) null
                        else _stmt_1.getLong(_columnIndexOfAlarmRegionId_1)
                    if (_tmpKey_8 != null) {
                        if (!_collectionWarnings_1.containsKey(_tmpKey_8)) {
                            _collectionWarnings_1.put(_tmpKey_8, ArrayList<WarningEntity>())
                        }
                    }
                }
                // Rewinds the statement so the second loop can read the same rows again.
                _stmt_1.reset()
                // All four loaders run against the same connection before mapping starts, so no
                // entity is built with a list that is still unfilled.
                dao.loadDayForecasts(connection, _collectionDayForecasts_1)
                dao.loadThreeHourForecasts(connection, _collectionThreeHourForecasts_1)
                dao.loadHourForecasts(connection, _collectionHourForecasts_1)
                dao.loadWarnings(connection, _collectionWarnings_1)
                // Filled in rank order, since the second pass steps the ordered statement again.
                val _result_3: ArrayList<LocationWithForecasts> =
                    ArrayList<LocationWithForecasts>()
                while (_stmt_1.step()) {
                    val _item_3: LocationWithForecasts
                    val _tmpId_1: String
                    _tmpId_1 = _stmt_1.getText(_columnIndexOfId_1)
                    val _tmpAlarmRegionId_1: Int?
                    if (_stmt_1.isNull(_columnIndexOfAlarmRegionId_1)) {
                        _tmpAlarmRegionId_1 = null
                    } else {
                        // Narrowed to Int for the entity, while the warnings lookup below keeps
                        // the Long.
                        _tmpAlarmRegionId_1 = _stmt_1.getLong(_columnIndexOfAlarmRegionId_1).toInt()
                    }
                    val _tmpAlarmRegionName_1: String?
                    if (_stmt_1.isNull(_columnIndexOfAlarmRegionName_1)) {
                        _tmpAlarmRegionName_1 = null
                    } else {
                        _tmpAlarmRegionName_1 = _stmt_1.getText(_columnIndexOfAlarmRegionName_1)
                    }
                    val _tmpName_1: String
                    _tmpName_1 = _stmt_1.getText(_columnIndexOfName_1)
                    val _tmpDescriptionShort_1: String?
                    if (_stmt_1.isNull(_columnIndexOfDescriptionShort_1)) {
                        _tmpDescriptionShort_1 = null
                    } else {
                        _tmpDescriptionShort_1 = _stmt_1.getText(_columnIndexOfDescriptionShort_1)
                    }
                    val _tmpDescriptionLong_1: String?
                    if (_stmt_1.isNull(_columnIndexOfDescriptionLong_1)) {
                        _tmpDescriptionLong_1 = null
                    } else {
                        _tmpDescriptionLong_1 = _stmt_1.getText(_columnIndexOfDescriptionLong_1)
                    }
                    val _tmpCountryName_1: String?
                    if (_stmt_1.isNull(_columnIndexOfCountryName_1)) {
                        _tmpCountryName_1 = null
                    } else {
                        _tmpCountryName_1 = _stmt_1.getText(_columnIndexOfCountryName_1)
                    }
                    val _tmp_3: Long?
                    if (_stmt_1.isNull(_columnIndexOfDataUpdatedAt_1)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt_1.getLong(_columnIndexOfDataUpdatedAt_1)
                    }
                    val _tmpDataUpdatedAt_1: Instant? = DbConverters.toInstant(_tmp_3)
                    val _tmp_4: Long?
                    if (_stmt_1.isNull(_columnIndexOfFavoredAt_1)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt_1.getLong(_columnIndexOfFavoredAt_1)
                    }
                    // The WHERE clause makes favored_at non-null for every row here, so toInstant
                    // always receives a Long in this branch.
                    val _tmpFavoredAt_1: Instant? = DbConverters.toInstant(_tmp_4)
                    val _tmpShowInHome_1: Boolean
                    val _tmp_5: Long
                    _tmp_5 = _stmt_1.getLong(_columnIndexOfShowInHome_1)
                    // Any value whose low 32 bits are nonzero reads as true.
                    _tmpShowInHome_1 = _tmp_5.toInt() != 0
                    val _tmpWarningsPush_1: WarningsPush?
                    if (_stmt_1.isNull(_columnIndexOfWarningsPush_1)) {
                        _tmpWarningsPush_1 = null
                    } else {
                        // Decoded only when the column is not NULL.
                        _tmpWarningsPush_1 = WeatherLocationDao_Impl.toWarningsPush(
                            _stmt_1.getText(_columnIndexOfWarningsPush_1)
                        )
                    }
                    val _tmpRank_1: Int?
                    if (_stmt_1.isNull(_columnIndexOfRank_1)) {
                        _tmpRank_1 = null
                    } else {
                        // A NULL rank stays null, and such rows come first in this ordering.
                        _tmpRank_1 = _stmt_1.getLong(_columnIndexOfRank_1).toInt()
                    }
                    val _tmpLat_1: Double
                    _tmpLat_1 = _stmt_1.getDouble(_columnIndexOfLat_1)
                    val _tmpLon_1: Double
                    _tmpLon_1 = _stmt_1.getDouble(_columnIndexOfLon_1)
                    val _tmpGeoPoint_1: LocationCoordinates = LocationCoordinates(_tmpLat_1, _tmpLon_1)
                    val _tmpThis_1: LocationEntity = LocationEntity(
                        id = _tmpId_1,
                        alarmRegionId = _tmpAlarmRegionId_1,
                        alarmRegionName = _tmpAlarmRegionName_1,
                        name = _tmpName_1,
                        descriptionShort = _tmpDescriptionShort_1,
                        descriptionLong = _tmpDescriptionLong_1,
                        countryName = _tmpCountryName_1,
                        dataUpdatedAt = _tmpDataUpdatedAt_1,
                        favoredAt = _tmpFavoredAt_1,
                        showInHome = _tmpShowInHome_1,
                        warningsPush = _tmpWarningsPush_1,
                        rank = _tmpRank_1,
                        coordinates = _tmpGeoPoint_1
                    )
                    val _tmpDayForecastsCollection_1: ArrayList<DayForecastEntity>
                    // Found for every row, because the first pass added this id to all three maps
                    // from the same statement.
                    _tmpDayForecastsCollection_1 = _collectionDayForecasts_1.getValue(
                        _stmt_1.getText(
                            _columnIndexOfId_1
                        )
                    )
                    val _tmpThreeHourForecastsCollection_1: ArrayList<ThreeHourForecastEntity>
                    _tmpThreeHourForecastsCollection_1 = _collectionThreeHourForecasts_1.getValue(
                        _stmt_1.getText(
                            _columnIndexOfId_1
                        )
                    )
                    val _tmpHourForecastsCollection_1: ArrayList<HourForecastEntity>
                    _tmpHourForecastsCollection_1 = _collectionHourForecasts_1.getValue(
                        _stmt_1.getText(
                            _columnIndexOfId_1
                        )
                    )
                    val _tmpWarningsCollection_1: ArrayList<WarningEntity>
                    val _tmpKey_9: Long?
                    if (_stmt_1.isNull(_columnIndexOfAlarmRegionId_1)) {
                        _tmpKey_9 = null
                    } else {
                        _tmpKey_9 = _stmt_1.getLong(_columnIndexOfAlarmRegionId_1)
                    }
                    if (_tmpKey_9 != null) {
                        // Locations that share a region get one shared list object.
                        val _result_4: ArrayList<WarningEntity>? = _collectionWarnings_1.get(_tmpKey_9)
                        if (_result_4 != null) {
                            _tmpWarningsCollection_1 = _result_4
                        } else {
                            // Throws IllegalStateException if the region key is missing from the
                            // sparse array.
                            error("Required value was null.")
                        }
                    } else {
                        // No region means a private empty list that is not stored in the map.
                        _tmpWarningsCollection_1 = ArrayList<WarningEntity>()
                    }
                    _item_3 = LocationWithForecasts(
                        location = _tmpThis_1,
                        dayForecasts = _tmpDayForecastsCollection_1,
                        threeHourForecasts = _tmpThreeHourForecastsCollection_1,
                        hourForecasts = _tmpHourForecastsCollection_1,
                        warnings = _tmpWarningsCollection_1
                    )
                    _result_3.add(_item_3)
                }
                // Returned from the try, after which finally closes the statement.
                _result_3
            } finally {
                _stmt_1.close()
            }
        }

        else -> {
            // Reached for every queryKind other than 0 and 1, negatives included; the SQL and
            // mapping match branch 1.
            val _sql_2: String = "SELECT * FROM location WHERE favored_at IS NOT NULL ORDER BY rank ASC"
            val _stmt_2: SQLiteStatement = connection.prepare(_sql_2)
            try {
                // Each lookup by name fails as soon as the column is missing.
                val _columnIndexOfId_2: Int = getColumnIndexOrThrow(_stmt_2, "id")
                val _columnIndexOfAlarmRegionId_2: Int = getColumnIndexOrThrow(_stmt_2, "alarm_region_id")
                val _columnIndexOfAlarmRegionName_2: Int = getColumnIndexOrThrow(_stmt_2, "alarm_region_name")
                val _columnIndexOfName_2: Int = getColumnIndexOrThrow(_stmt_2, "name")
                val _columnIndexOfDescriptionShort_2: Int = getColumnIndexOrThrow(_stmt_2, "description_short")
                val _columnIndexOfDescriptionLong_2: Int = getColumnIndexOrThrow(_stmt_2, "description_long")
                val _columnIndexOfCountryName_2: Int = getColumnIndexOrThrow(_stmt_2, "country_name")
                val _columnIndexOfDataUpdatedAt_2: Int = getColumnIndexOrThrow(_stmt_2, "data_updated_at")
                val _columnIndexOfFavoredAt_2: Int = getColumnIndexOrThrow(_stmt_2, "favored_at")
                val _columnIndexOfShowInHome_2: Int = getColumnIndexOrThrow(_stmt_2, "show_in_home")
                val _columnIndexOfWarningsPush_2: Int = getColumnIndexOrThrow(_stmt_2, "warnings_push")
                val _columnIndexOfRank_2: Int = getColumnIndexOrThrow(_stmt_2, "rank")
                val _columnIndexOfLat_2: Int = getColumnIndexOrThrow(_stmt_2, "lat")
                val _columnIndexOfLon_2: Int = getColumnIndexOrThrow(_stmt_2, "lon")
                // Relation maps keyed by location id, with an empty list per id until the loaders
                // fill them.
                val _collectionDayForecasts_2: ArrayMap<String, ArrayList<DayForecastEntity>> =
                    ArrayMap<String, ArrayList<DayForecastEntity>>()
                val _collectionThreeHourForecasts_2: ArrayMap<String, ArrayList<ThreeHourForecastEntity>> =
                    ArrayMap<String, ArrayList<ThreeHourForecastEntity>>()
                val _collectionHourForecasts_2: ArrayMap<String, ArrayList<HourForecastEntity>> =
                    ArrayMap<String, ArrayList<HourForecastEntity>>()
                // Keyed by alarm region, so locations in one region end up with one shared list.
                val _collectionWarnings_2:
                        LongSparseArray<ArrayList<WarningEntity>> =
                    LongSparseArray<ArrayList<WarningEntity>>()
                // First pass, used only to gather keys; the rows are read again after reset.
                while (_stmt_2.step()) {
                    val _tmpKey_10: String = _stmt_2.getText(_columnIndexOfId_2)
                    if (!_collectionDayForecasts_2.containsKey(_tmpKey_10)) {
                        _collectionDayForecasts_2.put(_tmpKey_10, ArrayList<DayForecastEntity>())
                    }
                    val _tmpKey_11: String = _stmt_2.getText(_columnIndexOfId_2)
                    if (!_collectionThreeHourForecasts_2.containsKey(_tmpKey_11)) {
                        _collectionThreeHourForecasts_2.put(
                            _tmpKey_11,
                            ArrayList<ThreeHourForecastEntity>()
                        )
                    }
                    val _tmpKey_12: String = _stmt_2.getText(_columnIndexOfId_2)
                    if (!_collectionHourForecasts_2.containsKey(_tmpKey_12)) {
                        _collectionHourForecasts_2.put(_tmpKey_12, ArrayList<HourForecastEntity>())
                    }
                    // A NULL region id contributes no key.
                    val _tmpKey_13: Long? =
                        if (_stmt_2.isNull(_columnIndexOfAlarmRegionId_2)) null
                        else _stmt_2.getLong(_columnIndexOfAlarmRegionId_2)
                    if (_tmpKey_13 != null) {
                        if (!_collectionWarnings_2.containsKey(_tmpKey_13)) {
                            _collectionWarnings_2.put(_tmpKey_13, ArrayList<WarningEntity>())
                        }
                    }
                }
                // Rewinds the statement so the rows can be stepped a second time.
                _stmt_2.reset()
                // The loaders take the maps gathered above and must run before the second pass
                // reads them.
                dao.loadDayForecasts(connection, _collectionDayForecasts_2)
                dao.loadThreeHourForecasts(connection, _collectionThreeHourForecasts_2)
                dao.loadHourForecasts(connection, _collectionHourForecasts_2)
                dao.loadWarnings(connection, _collectionWarnings_2)
                val _result_5: ArrayList<LocationWithForecasts> =
                    ArrayList<LocationWithForecasts>()
                // Second pass: one entity per row, kept in rank order.
                while (_stmt_2.step()) {
                    val _item_5: LocationWithForecasts
                    val _tmpId_2: String
                    _tmpId_2 = _stmt_2.getText(_columnIndexOfId_2)
                    val _tmpAlarmRegionId_2: Int?
                    if (_stmt_2.isNull(_columnIndexOfAlarmRegionId_2)) {
                        _tmpAlarmRegionId_2 = null
                    } else {
                        // toInt keeps the low 32 bits of the stored Long.
                        _tmpAlarmRegionId_2 = _stmt_2.getLong(_columnIndexOfAlarmRegionId_2).toInt()
                    }
                    val _tmpAlarmRegionName_2: String?
                    if (_stmt_2.isNull(_columnIndexOfAlarmRegionName_2)) {
                        _tmpAlarmRegionName_2 = null
                    } else {
                        _tmpAlarmRegionName_2 = _stmt_2.getText(_columnIndexOfAlarmRegionName_2)
                    }
                    val _tmpName_2: String
                    _tmpName_2 = _stmt_2.getText(_columnIndexOfName_2)
                    val _tmpDescriptionShort_2: String?
                    if (_stmt_2.isNull(_columnIndexOfDescriptionShort_2)) {
                        _tmpDescriptionShort_2 = null
                    } else {
                        _tmpDescriptionShort_2 = _stmt_2.getText(_columnIndexOfDescriptionShort_2)
                    }
                    val _tmpDescriptionLong_2: String?
                    if (_stmt_2.isNull(_columnIndexOfDescriptionLong_2)) {
                        _tmpDescriptionLong_2 = null
                    } else {
                        _tmpDescriptionLong_2 = _stmt_2.getText(_columnIndexOfDescriptionLong_2)
                    }
                    val _tmpCountryName_2: String?
                    if (_stmt_2.isNull(_columnIndexOfCountryName_2)) {
                        _tmpCountryName_2 = null
                    } else {
                        _tmpCountryName_2 = _stmt_2.getText(_columnIndexOfCountryName_2)
                    }
                    val _tmp_6: Long?
                    if (_stmt_2.isNull(_columnIndexOfDataUpdatedAt_2)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt_2.getLong(_columnIndexOfDataUpdatedAt_2)
                    }
                    val _tmpDataUpdatedAt_2: Instant? = DbConverters.toInstant(_tmp_6)
                    val _tmp_7: Long?
                    if (_stmt_2.isNull(_columnIndexOfFavoredAt_2)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt_2.getLong(_columnIndexOfFavoredAt_2)
                    }
                    // The WHERE clause guarantees a non-null favored_at here.
                    val _tmpFavoredAt_2: Instant? = DbConverters.toInstant(_tmp_7)
                    val _tmpShowInHome_2: Boolean
                    val _tmp_8: Long
                    _tmp_8 = _stmt_2.getLong(_columnIndexOfShowInHome_2)
                    // 0 gives false, and any value with nonzero low 32 bits gives true.
                    _tmpShowInHome_2 = _tmp_8.toInt() != 0
                    val _tmpWarningsPush_2: WarningsPush?
                    if (_stmt_2.isNull(_columnIndexOfWarningsPush_2)) {
                        _tmpWarningsPush_2 = null
                    } else {
                        // The stored text goes through the DAO's toWarningsPush.
                        _tmpWarningsPush_2 = WeatherLocationDao_Impl.toWarningsPush(
                            _stmt_2.getText(_columnIndexOfWarningsPush_2)
                        )
                    }
                    val _tmpRank_2: Int?
                    if (_stmt_2.isNull(_columnIndexOfRank_2)) {
                        _tmpRank_2 = null
                    } else {
                        // NULL ranks stay null and sort first.
                        _tmpRank_2 = _stmt_2.getLong(_columnIndexOfRank_2).toInt()
                    }
                    val _tmpLat_2: Double
                    _tmpLat_2 = _stmt_2.getDouble(_columnIndexOfLat_2)
                    val _tmpLon_2: Double
                    _tmpLon_2 = _stmt_2.getDouble(_columnIndexOfLon_2)
                    val _tmpGeoPoint_2: LocationCoordinates = LocationCoordinates(_tmpLat_2, _tmpLon_2)
                    val _tmpThis_2: LocationEntity = LocationEntity(
                        id = _tmpId_2,
                        alarmRegionId = _tmpAlarmRegionId_2,
                        alarmRegionName = _tmpAlarmRegionName_2,
                        name = _tmpName_2,
                        descriptionShort = _tmpDescriptionShort_2,
                        descriptionLong = _tmpDescriptionLong_2,
                        countryName = _tmpCountryName_2,
                        dataUpdatedAt = _tmpDataUpdatedAt_2,
                        favoredAt = _tmpFavoredAt_2,
                        showInHome = _tmpShowInHome_2,
                        warningsPush = _tmpWarningsPush_2,
                        rank = _tmpRank_2,
                        coordinates = _tmpGeoPoint_2
                    )
                    val _tmpDayForecastsCollection_2: ArrayList<DayForecastEntity>
                    // The id is present in all three maps from the first pass, so getValue finds
                    // it.
                    _tmpDayForecastsCollection_2 = _collectionDayForecasts_2.getValue(
                        _stmt_2.getText(
                            _columnIndexOfId_2
                        )
                    )
                    val _tmpThreeHourForecastsCollection_2: ArrayList<ThreeHourForecastEntity>
                    _tmpThreeHourForecastsCollection_2 = _collectionThreeHourForecasts_2.getValue(
                        _stmt_2.getText(
                            _columnIndexOfId_2
                        )
                    )
                    val _tmpHourForecastsCollection_2: ArrayList<HourForecastEntity>
                    _tmpHourForecastsCollection_2 = _collectionHourForecasts_2.getValue(
                        _stmt_2.getText(
                            _columnIndexOfId_2
                        )
                    )
                    val _tmpWarningsCollection_2: ArrayList<WarningEntity>
                    val _tmpKey_14: Long?
                    if (_stmt_2.isNull(_columnIndexOfAlarmRegionId_2)) {
                        _tmpKey_14 = null
                    } else {
                        _tmpKey_14 = _stmt_2.getLong(_columnIndexOfAlarmRegionId_2)
                    }
                    if (_tmpKey_14 != null) {
                        // Rows in the same region get the same list instance.
                        val _result_6: ArrayList<WarningEntity>? = _collectionWarnings_2.get(_tmpKey_14)
                        if (_result_6 != null) {
                            _tmpWarningsCollection_2 = _result_6
                        } else {
                            // Throws IllegalStateException only when the region key was never
                            // stored.
                            error("Required value was null.")
                        }
                    } else {
                        // A fresh, unshared empty list for a row with no region.
                        _tmpWarningsCollection_2 = ArrayList<WarningEntity>()
                    }
                    _item_5 = LocationWithForecasts(
                        location = _tmpThis_2,
                        dayForecasts = _tmpDayForecastsCollection_2,
                        threeHourForecasts = _tmpThreeHourForecastsCollection_2,
                        hourForecasts = _tmpHourForecastsCollection_2,
                        warnings = _tmpWarningsCollection_2
                    )
                    _result_5.add(_item_5)
                }
                // The result goes out through the try, and the statement is closed in finally.
                _result_5
            } finally {
                _stmt_2.close()
            }
        }
    }
}
