/*
 * Room database class for schema version 7. Its open delegate creates the five app tables and the
 * room_master_table row, drops them again, and starts invalidation tracking each time a connection
 * opens. The four DAO implementations are built on first access and all receive this same
 * database. The TABLES array is the single list used for dropping, clearing and invalidation
 * tracking, so a table added to createAllTables must also be added there. onValidateSchema returns
 * true with no message, so opening performs no column check against the existing database.
 */
package ch.srf.meteo.persistent

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * The Room implementation of [PersistentDataBase]:
 * the tables are those its DAO implementations read and write (the columns of their statements, as
 * the migrations in PersistentDataBase.kt leave them at version 7).
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class PersistentDataBase_Impl() : PersistentDataBase() {
  /**
   * Each DAO is built once, on the first call of its getter, and wraps this database. Kotlin's
   * lazy is synchronized by default, so concurrent first calls still share one instance.
   */
  private val forecastDaoLazy: Lazy<ForecastDao> = lazy { ForecastDao_Impl(this) }
  private val recentSearchDaoLazy: Lazy<RecentSearchDao> = lazy { RecentSearchDao_Impl(this) }
  private val weatherLocationDaoLazy: Lazy<WeatherLocationDao> = lazy { WeatherLocationDao_Impl(this) }
  private val locationWidgetDaoLazy: Lazy<LocationWidgetDao> = lazy { LocationWidgetDao_Impl(this) }

  /**
   * 7 is the schema version. The same IDENTITY_HASH is passed as both the identity hash and the
   * legacy hash, and it is the value createAllTables writes into room_master_table.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(7, IDENTITY_HASH, IDENTITY_HASH) {
    override fun createAllTables(connection: SQLiteConnection) {
      // IF NOT EXISTS turns each CREATE into a no-op when the table is already there, so running
      // this on a partly built database does not fail.
      connection.execSQL("CREATE TABLE IF NOT EXISTS `weather_location` (`id` TEXT NOT NULL, `ch` INTEGER NOT NULL, `country` TEXT, `dataType` INTEGER NOT NULL, `height` INTEGER NOT NULL, `inhabitants` INTEGER NOT NULL, `name` TEXT, `defaultName` TEXT, `province` TEXT, `pushOnOff` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `languageCode` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `locationId` INTEGER NOT NULL, `locationType` TEXT NOT NULL, `stationId` TEXT NOT NULL, `alarmRegionId` INTEGER NOT NULL, `alarmRegionName` TEXT NOT NULL, `poi_typeid` INTEGER, `poi_typename` TEXT, PRIMARY KEY(`id`))")
      connection.execSQL("CREATE TABLE IF NOT EXISTS `recent_search` (`id` TEXT NOT NULL, `name` TEXT, `defaultName` TEXT, `countryName` TEXT, `provinceName` TEXT, `ch` INTEGER NOT NULL, `alarmRegionId` INTEGER, `alarmRegionName` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
      connection.execSQL("CREATE TABLE IF NOT EXISTS `location_widget` (`appWidgetId` INTEGER NOT NULL, `meteo_location_id` INTEGER NOT NULL, `geo_location_id` TEXT NOT NULL, `location_name` TEXT NOT NULL, `swiss_location` INTEGER NOT NULL, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `is_current_location` INTEGER NOT NULL, PRIMARY KEY(`appWidgetId`))")
      // The id columns of forecast_day and forecast_hour are AUTOINCREMENT. Inserting a row with a
      // null id gets a new id, and SQLite never reuses ids from deleted rows.
      connection.execSQL("CREATE TABLE IF NOT EXISTS `forecast_day` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `geo_location_id` TEXT NOT NULL, `local_date_time` TEXT NOT NULL, `IIiii` TEXT, `TX_C` INTEGER NOT NULL, `TN_C` INTEGER NOT NULL, `PROBPCP_PERCENT` INTEGER NOT NULL, `RRR_MM` REAL NOT NULL, `FF_KMH` INTEGER NOT NULL, `FX_KMH` INTEGER NOT NULL, `DD_DEG` INTEGER NOT NULL, `SUNSET` TEXT, `SUNRISE` TEXT, `SUN_H` INTEGER NOT NULL, `SYMBOL_CODE` INTEGER NOT NULL, `type` TEXT, `min_color` TEXT, `max_color` TEXT)")
      connection.execSQL("CREATE TABLE IF NOT EXISTS `forecast_hour` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `geo_location_id` TEXT NOT NULL, `IIiii` TEXT, `TTT_C` TEXT, `PROBPCP_PERCENT` INTEGER NOT NULL, `RRR_MM` REAL NOT NULL, `FF_KMH` INTEGER NOT NULL, `FX_KMH` INTEGER NOT NULL, `DD_DEG` INTEGER NOT NULL, `SYMBOL_CODE` INTEGER NOT NULL, `type` TEXT, `cur_color` TEXT, `local_date_time` TEXT NOT NULL)")
      connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
      // id is the primary key, so INSERT OR REPLACE keeps a single row (id 42) holding the hash
      // instead of adding one row per call.
      connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
    }

    override fun dropAllTables(connection: SQLiteConnection) {
      // Only the tables in TABLES are dropped; room_master_table is not in the list and stays.
      for (table in TABLES) connection.execSQL("DROP TABLE IF EXISTS `$table`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
      // Every open starts invalidation tracking on this connection through internalOnOpen.
      internalOnOpen(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
      // Removes any FTS sync triggers before migrations run; none of the tables created above is
      // an FTS table.
      dropFtsSyncTriggers(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult = ValidationResult(true, null)
  }

  /**
   * Watches every table in TABLES. The two empty maps mean there are no shadow tables and no views
   * to map.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker =
      InvalidationTracker(this, mutableMapOf(), mutableMapOf(), *TABLES)

  public override fun clearAllTables() {
    // false tells Room the schema has no foreign keys, which matches the CREATE statements above,
    // none of which declares one.
    super.performClear(false, *TABLES)
  }

  /**
   * No auto-migrations are generated, so no spec classes are required either.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = emptyList()

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = emptySet()

  /**
   * None of the four DAOs needs a type converter class.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = mapOf(
      ForecastDao::class to emptyList(), RecentSearchDao::class to emptyList(),
      WeatherLocationDao::class to emptyList(), LocationWidgetDao::class to emptyList())

  internal fun internalOnOpen(connection: SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }

  public override fun forecastDao(): ForecastDao = forecastDaoLazy.value

  public override fun recentSearchDao(): RecentSearchDao = recentSearchDaoLazy.value

  public override fun weatherLocationDao(): WeatherLocationDao = weatherLocationDaoLazy.value

  public override fun locationWidgetDao(): LocationWidgetDao = locationWidgetDaoLazy.value

  private companion object {
    /**
     * Written into room_master_table and passed to the open delegate together with version 7.
     */
    const val IDENTITY_HASH = "persistent-db-7"
    /**
     * Shared by dropAllTables, clearAllTables and the invalidation tracker.
     */
    val TABLES = arrayOf("weather_location", "recent_search", "location_widget", "forecast_day", "forecast_hour")
  }
}
