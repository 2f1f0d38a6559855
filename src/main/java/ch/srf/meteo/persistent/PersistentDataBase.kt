/*
 * Room database over five entity tables, with DAO accessors and a chain of hand-written migrations
 * starting at schema version 1. Room runs the migration steps in sequence from the installed
 * version up to the declared one. After the last step, the schema has to match the entity classes
 * or opening the database fails. The forecast tables are dropped and rebuilt in several steps, so
 * stored forecast rows do not survive those upgrades. The location and search tables are instead
 * created once and altered in place, which keeps their rows.
 */
package ch.srf.meteo.persistent

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import javax.inject.Singleton

/**
 * With exportSchema false no schema JSON is written, so each schema change needs a matching
 * Migration added to PERSISTENT_DATABASE_MIGRATIONS.
 */
@Database(
    entities = [ForecastHourEntity::class, ForecastDayEntity::class, RecentSearchEntity::class, WeatherLocationEntity::class, LocationWidgetEntity::class],
    version = 6,
    exportSchema = false
)
@Singleton
abstract class PersistentDataBase : RoomDatabase() {
    /**
     * Room's generated subclass implements these accessors.
     */
    abstract fun forecastDao(): ForecastDao
    abstract fun recentSearchDao(): RecentSearchDao
    abstract fun weatherLocationDao(): WeatherLocationDao
    abstract fun locationWidgetDao(): LocationWidgetDao
}

/**
 * 1→2 adds the weather_location table. IF NOT EXISTS keeps the step from failing if the table is
 * already present.
 */
val PERSISTENT_DATABASE_MIGRATION_1_2 = object : Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `weather_location` (`id` TEXT NOT NULL, `ch` INTEGER NOT NULL, `country` TEXT, `dataType` INTEGER NOT NULL, `height` INTEGER NOT NULL, `inhabitants` INTEGER NOT NULL, `name` TEXT, `province` TEXT, `pushOnOff` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `languageCode` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `locationId` INTEGER NOT NULL, `locationType` TEXT NOT NULL, `stationId` TEXT NOT NULL, `alarmRegionId` INTEGER NOT NULL, `alarmRegionName` TEXT NOT NULL, `poi_typeid` INTEGER, `poi_typename` TEXT, PRIMARY KEY(`id`))")
    }
}

/**
 * 2→3 adds the recent_search table in the same way.
 */
val PERSISTENT_DATABASE_MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `recent_search` (`id` TEXT NOT NULL, `name` TEXT, `countryName` TEXT, `provinceName` TEXT, `ch` INTEGER NOT NULL, `alarmRegionId` INTEGER, `alarmRegionName` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    }
}

val PERSISTENT_DATABASE_MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite needs a default for an added NOT NULL column. Existing widget rows therefore get
        // '', which hasGeoLocationId reads as having no geo id.
        database.execSQL("ALTER TABLE location_widget ADD COLUMN geo_location_id TEXT NOT NULL DEFAULT('')")

        // The table is dropped and recreated with no data copied, so every stored hourly forecast
        // is discarded.
        database.execSQL("DROP TABLE IF EXISTS `forecast_hour`")
        database.execSQL("""CREATE TABLE IF NOT EXISTS `forecast_hour` (
`id` INTEGER PRIMARY KEY AUTOINCREMENT, 
`geo_location_id` TEXT NOT NULL, 
`hour` TEXT NOT NULL, 
`IIiii` TEXT, 
`timestamp` INTEGER NOT NULL, 
`TTT_C` TEXT, 
`PROBPCP_PERCENT` TEXT NOT NULL, 
`RRR_MM` REAL NOT NULL, 
`FF_KMH` INTEGER NOT NULL, 
`FX_KMH` INTEGER NOT NULL, 
`DD_DEG` INTEGER NOT NULL, 
`SYMBOL_CODE` INTEGER NOT NULL, 
`type` TEXT, 
`cur_color` TEXT)""".trimIndent())

        database.execSQL("DROP TABLE IF EXISTS `forecast_day`")
        // forecast_day is rebuilt the same way and loses its rows.
        database.execSQL("""CREATE TABLE IF NOT EXISTS `forecast_day` (
`id` INTEGER PRIMARY KEY AUTOINCREMENT, 
`geo_location_id` TEXT NOT NULL, 
`date` TEXT, 
`IIiii` TEXT, 
`timestamp` TEXT, 
`TX_C` INTEGER NOT NULL, 
`TN_C` INTEGER NOT NULL, 
`PROBPCP_PERCENT` INTEGER NOT NULL, 
`RRR_MM` REAL NOT NULL, 
`FF_KMH` INTEGER NOT NULL, 
`FX_KMH` INTEGER NOT NULL, 
`DD_DEG` INTEGER NOT NULL, 
`SUNSET` TEXT, 
`SUNRISE` TEXT, 
`SUN_H` INTEGER NOT NULL, 
`SYMBOL_CODE` INTEGER NOT NULL, 
`type` TEXT, 
`min_color` TEXT, 
`max_color` TEXT)""".trimIndent())
    }
}

val PERSISTENT_DATABASE_MIGRATION_4_5 = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {

        // 4→5 rebuilds forecast_hour again, without the hour and timestamp columns and with a
        // required local_date_time column.
        database.execSQL("DROP TABLE IF EXISTS `forecast_hour`")
        database.execSQL("""CREATE TABLE IF NOT EXISTS `forecast_hour` (
    `id` INTEGER PRIMARY KEY AUTOINCREMENT, 
    `geo_location_id` TEXT NOT NULL, 
    `IIiii` TEXT, 
    `TTT_C` TEXT, 
    `PROBPCP_PERCENT` TEXT NOT NULL, 
    `RRR_MM` REAL NOT NULL, 
    `FF_KMH` INTEGER NOT NULL, 
    `FX_KMH` INTEGER NOT NULL, 
    `DD_DEG` INTEGER NOT NULL, 
    `SYMBOL_CODE` INTEGER NOT NULL, 
    `type` TEXT, 
    `cur_color` TEXT, 
    `local_date_time` TEXT NOT NULL)""".trimIndent())

        database.execSQL("DROP TABLE IF EXISTS `forecast_day`")
        // forecast_day gets the same treatment: date and timestamp are replaced by local_date_time
        // NOT NULL, and all rows are discarded.
        database.execSQL("""CREATE TABLE IF NOT EXISTS `forecast_day` (
    `id` INTEGER PRIMARY KEY AUTOINCREMENT, 
    `geo_location_id` TEXT NOT NULL, 
    `local_date_time` TEXT NOT NULL, 
    `IIiii` TEXT, 
    `TX_C` INTEGER NOT NULL, 
    `TN_C` INTEGER NOT NULL, 
    `PROBPCP_PERCENT` INTEGER NOT NULL, 
    `RRR_MM` REAL NOT NULL, 
    `FF_KMH` INTEGER NOT NULL, 
    `FX_KMH` INTEGER NOT NULL, 
    `DD_DEG` INTEGER NOT NULL, 
    `SUNSET` TEXT, 
    `SUNRISE` TEXT, 
    `SUN_H` INTEGER NOT NULL, 
    `SYMBOL_CODE` INTEGER NOT NULL, 
    `type` TEXT, 
    `min_color` TEXT, 
    `max_color` TEXT)""".trimIndent())
    }
}

val PERSISTENT_DATABASE_MIGRATION_5_6 = object : Migration(5, 6) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Nullable columns added without a default, so existing rows keep their data and read NULL
        // for defaultName.
        database.execSQL("ALTER TABLE recent_search ADD COLUMN defaultName TEXT")
        database.execSQL("ALTER TABLE weather_location ADD COLUMN defaultName TEXT")
    }
}

val PERSISTENT_DATABASE_MIGRATION_6_7 = object : Migration(6, 7) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS `forecast_hour`")
        // 6→7 changes PROBPCP_PERCENT from TEXT to INTEGER, matching the Int field in
        // ForecastHourEntity. It does this by dropping the table rather than converting values.
        database.execSQL("""CREATE TABLE IF NOT EXISTS `forecast_hour` (
    `id` INTEGER PRIMARY KEY AUTOINCREMENT, 
    `geo_location_id` TEXT NOT NULL, 
    `IIiii` TEXT, 
    `TTT_C` TEXT, 
    `PROBPCP_PERCENT` INTEGER NOT NULL, 
    `RRR_MM` REAL NOT NULL, 
    `FF_KMH` INTEGER NOT NULL, 
    `FX_KMH` INTEGER NOT NULL, 
    `DD_DEG` INTEGER NOT NULL, 
    `SYMBOL_CODE` INTEGER NOT NULL, 
    `type` TEXT, 
    `cur_color` TEXT, 
    `local_date_time` TEXT NOT NULL)""".trimIndent())
    }
}

/**
 * Room picks the upgrade path from each Migration's start and end versions, so a step missing from
 * this array breaks upgrades that pass through it.
 */
val PERSISTENT_DATABASE_MIGRATIONS = arrayOf(
    PERSISTENT_DATABASE_MIGRATION_1_2,
    PERSISTENT_DATABASE_MIGRATION_2_3,
    PERSISTENT_DATABASE_MIGRATION_3_4,
    PERSISTENT_DATABASE_MIGRATION_4_5,
    PERSISTENT_DATABASE_MIGRATION_5_6,
    PERSISTENT_DATABASE_MIGRATION_6_7
)
