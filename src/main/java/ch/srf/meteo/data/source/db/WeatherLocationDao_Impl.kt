package ch.srf.meteo.data.source.db

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.forecast.entity.DayForecastEntity
import app.forecast.entity.HourForecastEntity
import app.forecast.entity.ThreeHourForecastEntity
import app.weather.LocationId
import ch.srf.meteo.data.source.db.location.LocationCoordinates
import ch.srf.meteo.data.source.db.location.LocationEntity
import ch.srf.meteo.data.source.db.location.LocationWithForecasts
import ch.srf.meteo.data.source.db.location.WeatherData
import ch.srf.meteo.data.source.db.search.LastViewedSearchItemEntity
import ch.srf.meteo.data.source.db.warning.WarningEntity
import ch.srf.meteo.data.warning.WarningsPush
import java.time.OffsetDateTime
import javax.`annotation`.processing.Generated
import kotlinx.coroutines.flow.Flow

/**
 * The Room implementation of [WeatherLocationDao], put together from the adapter, loader and
 * writer classes of this package: inserts, upserts and
 * deletes go through those adapters, relations are fetched in bulk by location id (forecasts)
 * and alarm region id (warnings).
 */
@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class WeatherLocationDao_Impl(
  __db: RoomDatabase,
) : WeatherLocationDao {
  private val __db: RoomDatabase = __db

  internal val dayForecastAdapter: EntityInsertAdapter<Any> = ReplaceInsertAdapter(this, 0)

  internal val threeHourForecastAdapter: EntityInsertAdapter<Any> = ReplaceInsertAdapter(this, 1)

  internal val hourForecastAdapter: EntityInsertAdapter<Any> = ReplaceInsertAdapter(this, 2)

  internal val warningAdapter: EntityInsertAdapter<Any> = ReplaceInsertAdapter(this, 3)

  internal val locationAdapter: EntityInsertAdapter<Any> = LocationInsertAdapter(this)

  internal val warningDelete: EntityDeleteOrUpdateAdapter<Any> = EntityDeletionAdapter(this, 0)

  internal val dayForecastDelete: EntityDeleteOrUpdateAdapter<Any> = EntityDeletionAdapter(this, 4)

  internal val threeHourForecastDelete: EntityDeleteOrUpdateAdapter<Any> = EntityDeletionAdapter(this, 5)

  internal val hourForecastDelete: EntityDeleteOrUpdateAdapter<Any> = EntityDeletionAdapter(this, 6)

  private val upsertAdapterOfLocation: EntityUpsertAdapter<Any> =
      EntityUpsertAdapter<Any>(locationAdapter, LocationUpdateAdapter(this, 1))

  internal val setDataUpdatedAtAdapter: EntityDeleteOrUpdateAdapter<Any> = EntityDeletionAdapter(this, 1)

  internal val setLocationFavoriteAdapter: EntityDeleteOrUpdateAdapter<Any> = EntityDeletionAdapter(this, 2)

  internal val setPushSettingAdapter: EntityDeleteOrUpdateAdapter<Any> = LocationUpdateAdapter(this, 0)

  internal val setShowInHomeAdapter: EntityDeleteOrUpdateAdapter<Any> = EntityDeletionAdapter(this, 3)

  internal val lastViewedSearchItemAdapter: EntityInsertAdapter<Any> = ReplaceInsertAdapter(this, 4)

  public override suspend fun upsert(currentLocation: LocationEntity): Unit = performSuspending(__db, false, true) { _connection ->
    upsertAdapterOfLocation.upsert(_connection, currentLocation)
  }

  public override suspend fun upsert(dataUpdatedAt: SetDataUpdatedAt): Unit = performSuspending(__db, false, true) { _connection ->
    setDataUpdatedAtAdapter.handle(_connection, dataUpdatedAt)
    Unit
  }

  public override suspend fun setPushSetting(setting: SetPushSetting): Unit = performSuspending(__db, false, true) { _connection ->
    setPushSettingAdapter.handle(_connection, setting)
    Unit
  }

  public override suspend fun clearFavorite(favorite: SetLocationFavorite): Unit = performSuspending(__db, false, true) { _connection ->
    setLocationFavoriteAdapter.handle(_connection, favorite)
    Unit
  }

  public override suspend fun setShowInHome(setting: SetShowInHome): Unit = performSuspending(__db, false, true) { _connection ->
    setShowInHomeAdapter.handle(_connection, setting)
    Unit
  }

  public override suspend fun syncViewLog(item: LastViewedSearchItemEntity): Unit = performSuspending(__db, false, true) { _connection ->
    lastViewedSearchItemAdapter.insert(_connection, item)
  }

  public override suspend fun insertHourForecasts(list: List<HourForecastEntity>): Unit =
      performSuspending(__db, false, true, LocationListWriter(this, ArrayList(list), 0))

  public override suspend fun insertThreeHourForecasts(list: List<ThreeHourForecastEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    threeHourForecastAdapter.insert(_connection, list)
  }

  public override suspend fun insertDayForecasts(days: List<DayForecastEntity>): Unit =
      performSuspending(__db, false, true, LocationListWriter(this, ArrayList(days), 1))

  public override suspend fun isPersisted(locationId: String): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT id FROM location WHERE id = ?)"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, locationId)
        if (_stmt.step()) _stmt.getLong(0).toInt() != 0 else false
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun insertDayWarning(list: List<WarningEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    warningAdapter.insert(_connection, list)
  }

  public override suspend fun update(dataUpdatedAt: SetDataUpdatedAt, weatherData: WeatherData): Unit = performInTransactionSuspending(__db) {
    super.update(dataUpdatedAt, weatherData)
  }

  public override suspend fun delete(weatherData: WeatherData, locationId: String): Unit = performInTransactionSuspending(__db) {
    super.delete(weatherData, locationId)
  }

  public override suspend fun insertCurrent(currentLocation: LocationEntity, weatherData: WeatherData): Unit = performInTransactionSuspending(__db) {
    super.insertCurrent(currentLocation, weatherData)
  }

  public override suspend fun insertData(days: List<DayForecastEntity>, threeHours: List<ThreeHourForecastEntity>, hours: List<HourForecastEntity>, warnings: List<WarningEntity>): Unit = performInTransactionSuspending(__db) {
    super.insertData(days, threeHours, hours, warnings)
  }

  public override suspend fun updateRank(id: String, i: Int) {
    val _sql: String = "UPDATE location SET rank = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, i.toLong())
        _stmt.bindText(2, id)
        _stmt.step()
        Unit
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteLocation(id: String) {
    val _sql: String = "DELETE FROM location WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, id)
        _stmt.step()
        Unit
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteDayForecast(id: DeleteByLocationId): Unit =
      performSuspending(__db, false, true, ForecastDeleteAction(this, id, 1))

  public override suspend fun deleteThreeHourForecast(id: DeleteByLocationId): Unit =
      performSuspending(__db, false, true, ForecastDeleteAction(this, id, 2))

  public override suspend fun deleteHourForecast(id: DeleteByLocationId): Unit =
      performSuspending(__db, false, true, ForecastDeleteAction(this, id, 0))

  public override suspend fun deleteDayWarnings(id: DeleteByRegionId): Unit = performSuspending(__db, false, true) { _connection ->
    warningDelete.handle(_connection, id)
    Unit
  }

  public override fun selectLocation(locationId: String): LocationEntity? {
    val _sql: String = "SELECT * FROM location WHERE id = ? LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, locationId)
        if (_stmt.step()) readLocation(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateLocationRanks(locationIds: List<LocationId>): Unit = performInTransactionSuspending(__db) {
    super.updateLocationRanks(locationIds)
  }

  public override suspend fun deleteLocationWithWeatherData(locationId: String, weatherData: WeatherData): Unit = performInTransactionSuspending(__db) {
    super.deleteLocationWithWeatherData(locationId, weatherData)
  }

  public override fun observeFavorites(): Flow<List<LocationWithForecasts>> = createFlow(__db, true,
      arrayOf("day_forecast", "three_hour_forecast", "hour_forecast", "warning", "location"),
      LocationListLoader(this, 1))

  public override fun observeLocation(locationId: String): Flow<LocationWithForecasts?> {
    val _sql: String = "SELECT * FROM location WHERE id = ?"
    return createFlow(__db, true, arrayOf("day_forecast", "three_hour_forecast", "hour_forecast", "warning", "location")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, locationId)
        if (_stmt.step()) {
          val _location: LocationEntity = readLocation(_stmt)
          val _days = ArrayMap<String, ArrayList<DayForecastEntity>>().apply { put(_location.id, ArrayList()) }
          val _threeHours = ArrayMap<String, ArrayList<ThreeHourForecastEntity>>().apply { put(_location.id, ArrayList()) }
          val _hours = ArrayMap<String, ArrayList<HourForecastEntity>>().apply { put(_location.id, ArrayList()) }
          val _warnings = LongSparseArray<ArrayList<WarningEntity>>()
          _location.alarmRegionId?.let { _warnings.put(it.toLong(), ArrayList()) }
          loadDayForecasts(_connection, _days)
          loadThreeHourForecasts(_connection, _threeHours)
          loadHourForecasts(_connection, _hours)
          loadWarnings(_connection, _warnings)
          LocationWithForecasts(_location, _days.getValue(_location.id), _threeHours.getValue(_location.id),
              _hours.getValue(_location.id), _location.alarmRegionId?.let { _warnings.get(it.toLong()) } ?: ArrayList())
        } else {
          null
        }
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun outdatedLocations(): List<LocationWithForecasts> =
      performSuspending(__db, true, true, LocationListLoader(this, 0))

  public override suspend fun insertCurrentCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM location"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun favoriteIds(): List<String> {
    val _sql: String = "SELECT id FROM location WHERE favored_at IS NOT NULL ORDER BY rank ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result = ArrayList<String>()
        while (_stmt.step()) _result.add(_stmt.getText(0))
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun markNotFavorite(locationId: String) {
    val _sql: String = "UPDATE location SET rank = NULL WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, locationId)
        _stmt.step()
        Unit
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeLocations(): Flow<List<LocationEntity>> =
      readLocations("SELECT * FROM location", arrayOf("location"))

  public override fun lastViewedSearchItemsFlow(): Flow<List<LocationEntity>> =
      readLocations("SELECT location.* FROM last_viewed_search_item JOIN location ON location.id = last_viewed_search_item.location_id ORDER BY last_viewed_search_item.viewed_at DESC",
          arrayOf("last_viewed_search_item", "location"))

  private fun readLocations(_sql: String, tables: Array<String>): Flow<List<LocationEntity>> =
      createFlow(__db, false, tables) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _result = ArrayList<LocationEntity>()
          while (_stmt.step()) _result.add(readLocation(_stmt))
          _result
        } finally {
          _stmt.close()
        }
      }

  internal fun toPushString(_value: WarningsPush): String = when (_value) {
    WarningsPush.OFF -> "OFF"
    WarningsPush.MEDIUM_AND_HIGH -> "MEDIUM_AND_HIGH"
    WarningsPush.ALL -> "ALL"
  }

  internal fun loadDayForecasts(_connection: SQLiteConnection, _map: ArrayMap<String, ArrayList<DayForecastEntity>>) {
    fetchByKeys(_connection, "day_forecast", "location_id", _map.keys.toList()) { _stmt ->
      val _item = DayForecastEntity(
          _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")).toInt(),
          _stmt.getText(getColumnIndexOrThrow(_stmt, "location_id")),
          DbConverters.parseOffsetDateTime(_stmt.getText(getColumnIndexOrThrow(_stmt, "date_time")))!!,
          _stmt.getLong(getColumnIndexOrThrow(_stmt, "symbol_code")).toInt(),
          _stmt.getLong(getColumnIndexOrThrow(_stmt, "rainfall_probability")).toInt(),
          _stmt.getDouble(getColumnIndexOrThrow(_stmt, "rainfall_total")).toFloat(),
          _stmt.getLong(getColumnIndexOrThrow(_stmt, "wind_speed")).toInt(),
          _stmt.getLong(getColumnIndexOrThrow(_stmt, "gust_wind_speed")).toInt(),
          _stmt.getLong(getColumnIndexOrThrow(_stmt, "wind_direction")).toInt(),
          DbConverters.parseOffsetDateTime(_stmt.getText(getColumnIndexOrThrow(_stmt, "sunset_at")))!!,
          DbConverters.parseOffsetDateTime(_stmt.getText(getColumnIndexOrThrow(_stmt, "sunrise_at")))!!,
          _stmt.getLong(getColumnIndexOrThrow(_stmt, "sun_hours")).toInt(),
          _stmt.getLong(getColumnIndexOrThrow(_stmt, "temperature_max")).toInt(),
          _stmt.getLong(getColumnIndexOrThrow(_stmt, "temperature_min")).toInt())
      _map[_item.locationId]?.add(_item)
    }
  }

  internal fun loadThreeHourForecasts(_connection: SQLiteConnection, _map: ArrayMap<String, ArrayList<ThreeHourForecastEntity>>) =
      loadTimedForecasts(_connection, "three_hour_forecast", _map, ::ThreeHourForecastEntity)

  internal fun loadHourForecasts(_connection: SQLiteConnection, _map: ArrayMap<String, ArrayList<HourForecastEntity>>) =
      loadTimedForecasts(_connection, "hour_forecast", _map, ::HourForecastEntity)

  /** Hour and three-hour rows have the same columns; [create] makes the entity of [table]'s row. */
  private fun <T> loadTimedForecasts(_connection: SQLiteConnection, table: String, _map: ArrayMap<String, ArrayList<T>>,
      create: (Int, String, OffsetDateTime, Int, Float, Int, Float, Int, Int, Int, Int, Int?, Int?) -> T) {
    fetchByKeys(_connection, table, "location_id", _map.keys.toList()) { _stmt ->
      val _locationId = _stmt.getText(getColumnIndexOrThrow(_stmt, "location_id"))
      _map[_locationId]?.add(create(
          _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")).toInt(),
          _locationId,
          DbConverters.parseOffsetDateTime(_stmt.getText(getColumnIndexOrThrow(_stmt, "date_time")))!!,
          _stmt.getLong(getColumnIndexOrThrow(_stmt, "symbol_code")).toInt(),
          _stmt.getDouble(getColumnIndexOrThrow(_stmt, "sun_min_percentage")).toFloat(),
          _stmt.getLong(getColumnIndexOrThrow(_stmt, "rainfall_probability")).toInt(),
          _stmt.getDouble(getColumnIndexOrThrow(_stmt, "rainfall_total")).toFloat(),
          _stmt.getLong(getColumnIndexOrThrow(_stmt, "wind_speed")).toInt(),
          _stmt.getLong(getColumnIndexOrThrow(_stmt, "gust_wind_speed")).toInt(),
          _stmt.getLong(getColumnIndexOrThrow(_stmt, "wind_direction")).toInt(),
          _stmt.getLong(getColumnIndexOrThrow(_stmt, "temperature")).toInt(),
          nullableInt(_stmt, "felt_temperature"),
          nullableInt(_stmt, "fresh_snow")))
    }
  }

  internal fun loadWarnings(_connection: SQLiteConnection, _map: LongSparseArray<ArrayList<WarningEntity>>) {
    val _keys: List<Long> = List(_map.size()) { _map.keyAt(it) }
    fetchByKeys(_connection, "warning", "region_id", _keys) { _stmt ->
      val _item = WarningEntity(
          _stmt.getText(getColumnIndexOrThrow(_stmt, "id")),
          _stmt.getLong(getColumnIndexOrThrow(_stmt, "region_id")).toInt(),
          _stmt.getText(getColumnIndexOrThrow(_stmt, "title")),
          DbConverters.parseOffsetDateTime(_stmt.getText(getColumnIndexOrThrow(_stmt, "starts_at")))!!,
          DbConverters.parseOffsetDateTime(_stmt.getText(getColumnIndexOrThrow(_stmt, "ends_at")))!!,
          _stmt.getLong(getColumnIndexOrThrow(_stmt, "priority")).toInt(),
          _stmt.getLong(getColumnIndexOrThrow(_stmt, "type")).toInt(),
          _stmt.getText(getColumnIndexOrThrow(_stmt, "paragraph")))
      _map.get(_item.regionId.toLong())?.add(_item)
    }
  }

  /** Runs one SELECT over [table] for the given keys, each bound as a parameter. */
  private fun fetchByKeys(_connection: SQLiteConnection, table: String, column: String, keys: List<Any>, onRow: (SQLiteStatement) -> Unit) {
    if (keys.isEmpty()) return
    val _sql: String = "SELECT * FROM `" + table + "` WHERE `" + column + "` IN (" + keys.joinToString(",") { "?" } + ")"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      keys.forEachIndexed { _index, _key ->
        if (_key is Long) _stmt.bindLong(_index + 1, _key) else _stmt.bindText(_index + 1, _key as String)
      }
      while (_stmt.step()) {
        onRow(_stmt)
      }
    } finally {
      _stmt.close()
    }
  }

  private fun nullableInt(_stmt: SQLiteStatement, column: String): Int? {
    val _index: Int = getColumnIndexOrThrow(_stmt, column)
    return if (_stmt.isNull(_index)) null else _stmt.getLong(_index).toInt()
  }

  private fun readLocation(_stmt: SQLiteStatement): LocationEntity {
    fun text(column: String): String? {
      val _index: Int = getColumnIndexOrThrow(_stmt, column)
      return if (_stmt.isNull(_index)) null else _stmt.getText(_index)
    }
    fun long(column: String): Long? {
      val _index: Int = getColumnIndexOrThrow(_stmt, column)
      return if (_stmt.isNull(_index)) null else _stmt.getLong(_index)
    }
    return LocationEntity(
        id = text("id")!!,
        alarmRegionId = long("alarm_region_id")?.toInt(),
        alarmRegionName = text("alarm_region_name"),
        name = text("name")!!,
        descriptionShort = text("description_short"),
        descriptionLong = text("description_long"),
        countryName = text("country_name"),
        dataUpdatedAt = DbConverters.toInstant(long("data_updated_at")),
        favoredAt = DbConverters.toInstant(long("favored_at")),
        showInHome = long("show_in_home")!!.toInt() != 0,
        warningsPush = text("warnings_push")?.let { toWarningsPush(it) },
        rank = long("rank")?.toInt(),
        coordinates = LocationCoordinates(_stmt.getDouble(getColumnIndexOrThrow(_stmt, "lat")), _stmt.getDouble(getColumnIndexOrThrow(_stmt, "lon"))),
    )
  }

  public companion object {
    internal fun toWarningsPush(_value: String): WarningsPush = when (_value) {
      "OFF" -> WarningsPush.OFF
      "MEDIUM_AND_HIGH" -> WarningsPush.MEDIUM_AND_HIGH
      "ALL" -> WarningsPush.ALL
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
  }
}
