package ch.srf.meteo.data.source.db

import androidx.room.util.a_2
import androidx.room.util.c_2
import androidx.room.util.d_2
import androidx.room.util.e_2
import androidx.room.util.f_2
import roomdb.OpenDelegate
import app.shared.ViewHelpers
import sqlite.SqlConnection
import storage.PreferenceStore
import validation.ValidationResult

/**
 * The first hash passed here is the same one written into room_master_table in createTables; a
 * schema change has to update both, the CREATE statements and validateSchema together.
 */
class MeteoDatabaseOpenDelegate(
    val database: MeteoDatabase_Impl
) : OpenDelegate(5, "ad0a68554e85d79c65546df2dfbb38e0", "34112e3ed47faf2577488066cb443a8e") {

    /**
     * Creates location first, then the three forecast tables and last_viewed_search_item, whose
     * foreign keys all reference location.id. Every statement uses IF NOT EXISTS, so running this
     * on a database that already has some of the tables skips those tables instead of failing.
     */
    override fun createTables(connection: SqlConnection) {
        PreferenceStore.execSql(connection, "CREATE TABLE IF NOT EXISTS `location` (`id` TEXT NOT NULL, `alarm_region_id` INTEGER, `alarm_region_name` TEXT, `name` TEXT NOT NULL, `description_short` TEXT, `description_long` TEXT, `country_name` TEXT, `data_updated_at` INTEGER, `favored_at` INTEGER, `show_in_home` INTEGER NOT NULL, `warnings_push` TEXT, `rank` INTEGER, `lat` REAL NOT NULL, `lon` REAL NOT NULL, PRIMARY KEY(`id`))")
        // ON DELETE CASCADE removes a location's day forecasts when the location row is deleted,
        // and ON UPDATE CASCADE rewrites location_id when location.id changes. SQLite applies both
        // only while foreign_keys is on, which onOpen sets.
        PreferenceStore.execSql(connection, "CREATE TABLE IF NOT EXISTS `day_forecast` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location_id` TEXT NOT NULL, `date_time` TEXT NOT NULL, `symbol_code` INTEGER NOT NULL, `rainfall_probability` INTEGER NOT NULL, `rainfall_total` REAL NOT NULL, `wind_speed` INTEGER NOT NULL, `gust_wind_speed` INTEGER NOT NULL, `wind_direction` INTEGER NOT NULL, `sunset_at` TEXT NOT NULL, `sunrise_at` TEXT NOT NULL, `sun_hours` INTEGER NOT NULL, `temperature_max` INTEGER NOT NULL, `temperature_min` INTEGER NOT NULL, FOREIGN KEY(`location_id`) REFERENCES `location`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        PreferenceStore.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_day_forecast_location_id` ON `day_forecast` (`location_id`)")
        // The unique index allows at most one row per location and date_time. Inserting a second
        // row for the same pair violates the constraint unless the insert names a conflict policy.
        // The separate single-column index on location_id is also expected by validateSchema.
        PreferenceStore.execSql(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_day_forecast_location_id_date_time` ON `day_forecast` (`location_id`, `date_time`)")
        // This table has the same layout as hour_forecast. felt_temperature and fresh_snow are the
        // only nullable columns.
        PreferenceStore.execSql(connection, "CREATE TABLE IF NOT EXISTS `three_hour_forecast` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location_id` TEXT NOT NULL, `date_time` TEXT NOT NULL, `symbol_code` INTEGER NOT NULL, `sun_min_percentage` REAL NOT NULL, `rainfall_probability` INTEGER NOT NULL, `rainfall_total` REAL NOT NULL, `wind_speed` INTEGER NOT NULL, `gust_wind_speed` INTEGER NOT NULL, `wind_direction` INTEGER NOT NULL, `temperature` INTEGER NOT NULL, `felt_temperature` INTEGER, `fresh_snow` INTEGER, FOREIGN KEY(`location_id`) REFERENCES `location`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        PreferenceStore.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_three_hour_forecast_location_id` ON `three_hour_forecast` (`location_id`)")
        PreferenceStore.execSql(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_three_hour_forecast_location_id_date_time` ON `three_hour_forecast` (`location_id`, `date_time`)")
        PreferenceStore.execSql(connection, "CREATE TABLE IF NOT EXISTS `hour_forecast` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location_id` TEXT NOT NULL, `date_time` TEXT NOT NULL, `symbol_code` INTEGER NOT NULL, `sun_min_percentage` REAL NOT NULL, `rainfall_probability` INTEGER NOT NULL, `rainfall_total` REAL NOT NULL, `wind_speed` INTEGER NOT NULL, `gust_wind_speed` INTEGER NOT NULL, `wind_direction` INTEGER NOT NULL, `temperature` INTEGER NOT NULL, `felt_temperature` INTEGER, `fresh_snow` INTEGER, FOREIGN KEY(`location_id`) REFERENCES `location`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        PreferenceStore.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_hour_forecast_location_id` ON `hour_forecast` (`location_id`)")
        PreferenceStore.execSql(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_hour_forecast_location_id_date_time` ON `hour_forecast` (`location_id`, `date_time`)")
        // warning has no foreign key to location, so deleting a location leaves its warnings in
        // place. Lookups by region_id use the index below.
        PreferenceStore.execSql(connection, "CREATE TABLE IF NOT EXISTS `warning` (`id` TEXT NOT NULL, `region_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `starts_at` TEXT NOT NULL, `ends_at` TEXT NOT NULL, `priority` INTEGER NOT NULL, `type` INTEGER NOT NULL, `paragraph` TEXT NOT NULL, PRIMARY KEY(`id`))")
        PreferenceStore.execSql(connection, "CREATE INDEX IF NOT EXISTS `index_warning_region_id` ON `warning` (`region_id`)")
        // location_id is both the primary key and the foreign key, so each location has at most
        // one last-viewed entry, and that entry is removed with the location.
        PreferenceStore.execSql(connection, "CREATE TABLE IF NOT EXISTS `last_viewed_search_item` (`location_id` TEXT NOT NULL, `viewed_at` INTEGER NOT NULL, PRIMARY KEY(`location_id`), FOREIGN KEY(`location_id`) REFERENCES `location`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // room_master_table holds a single row with the fixed id 42. INSERT OR REPLACE overwrites
        // that row rather than adding another, so the stored hash always reflects the last
        // createTables run.
        PreferenceStore.execSql(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        PreferenceStore.execSql(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ad0a68554e85d79c65546df2dfbb38e0')")
    }

    /**
     * Drops only the six data tables. room_master_table is kept here.
     */
    override fun dropTables(connection: SqlConnection) {
        PreferenceStore.execSql(connection, "DROP TABLE IF EXISTS `location`")
        PreferenceStore.execSql(connection, "DROP TABLE IF EXISTS `day_forecast`")
        PreferenceStore.execSql(connection, "DROP TABLE IF EXISTS `three_hour_forecast`")
        PreferenceStore.execSql(connection, "DROP TABLE IF EXISTS `hour_forecast`")
        PreferenceStore.execSql(connection, "DROP TABLE IF EXISTS `warning`")
        PreferenceStore.execSql(connection, "DROP TABLE IF EXISTS `last_viewed_search_item`")
    }

    override fun onCreate(connection: SqlConnection) {
    }

    /**
     * Foreign keys are off by default on each SQLite connection. Enabling them before
     * database.internalOnOpen means the cascade rules already hold for anything done through this
     * connection from that point on.
     */
    override fun onOpen(connection: SqlConnection) {
        PreferenceStore.execSql(connection, "PRAGMA foreign_keys = ON")
        database.internalOnOpen(connection)
    }

    override fun onPostMigrate(connection: SqlConnection) {
    }

    override fun cleanUp(connection: SqlConnection) {
        a_2.e(connection)
    }

    /**
     * Checks the tables one at a time, in the order they are created, and returns on the first
     * mismatch. The failure names the table and its entity class and shows the expected and found
     * descriptions. Later tables are not checked once one fails.
     */
    override fun validateSchema(connection: SqlConnection): ValidationResult {
        // The entries below must list exactly the columns of the location CREATE TABLE statement.
        // The first argument is 1 only for the primary key column. The last argument is true
        // exactly for the columns declared NOT NULL.
        val locationColumns: MutableMap<String, c_2> = LinkedHashMap<String, c_2>()
        locationColumns.put(
            key = "id",
            value = c_2(1, 1, "id", "TEXT", null, true)
        )
        locationColumns.put(
            key = "alarm_region_id",
            value = c_2(0, 1, "alarm_region_id", "INTEGER", null, false)
        )
        locationColumns.put(
            key = "alarm_region_name",
            value = c_2(0, 1, "alarm_region_name", "TEXT", null, false)
        )
        locationColumns.put(
            key = "name",
            value = c_2(0, 1, "name", "TEXT", null, true)
        )
        locationColumns.put(
            key = "description_short",
            value = c_2(0, 1, "description_short", "TEXT", null, false)
        )
        locationColumns.put(
            key = "description_long",
            value = c_2(0, 1, "description_long", "TEXT", null, false)
        )
        locationColumns.put(
            key = "country_name",
            value = c_2(0, 1, "country_name", "TEXT", null, false)
        )
        locationColumns.put(
            key = "data_updated_at",
            value = c_2(0, 1, "data_updated_at", "INTEGER", null, false)
        )
        locationColumns.put(
            key = "favored_at",
            value = c_2(0, 1, "favored_at", "INTEGER", null, false)
        )
        locationColumns.put(
            key = "show_in_home",
            value = c_2(0, 1, "show_in_home", "INTEGER", null, true)
        )
        locationColumns.put(
            key = "warnings_push",
            value = c_2(0, 1, "warnings_push", "TEXT", null, false)
        )
        locationColumns.put(
            key = "rank",
            value = c_2(0, 1, "rank", "INTEGER", null, false)
        )
        locationColumns.put(
            key = "lat",
            value = c_2(0, 1, "lat", "REAL", null, true)
        )
        locationColumns.put(
            key = "lon",
            value = c_2(0, 1, "lon", "REAL", null, true)
        )
        // location declares no foreign keys and no indices, so the expected description has empty
        // sets for both.
        val locationForeignKeys: MutableSet<d_2> = LinkedHashSet<d_2>()
        val locationIndices: MutableSet<e_2> = LinkedHashSet<e_2>()
        val locationInfo = f_2("location", locationColumns, locationForeignKeys, locationIndices)
        val existingLocation: f_2 = a_2.r(connection, "location")
        // The description built above is compared for equality with what a_2.r reads from the
        // connection for the same table name.
        if (!locationInfo.equals(other = existingLocation)) {
            return ValidationResult(
                "location(ch.srf.meteo.data.source.db.location.LocationEntity).\n Expected:\n" + locationInfo + "\n Found:\n" + existingLocation,
                2,
                false
            )
        } else {
            val dayForecastColumns: MutableMap<String, c_2> = LinkedHashMap<String, c_2>()
            dayForecastColumns.put(
                key = "id",
                value = c_2(1, 1, "id", "INTEGER", null, true)
            )
            dayForecastColumns.put(
                key = "location_id",
                value = c_2(0, 1, "location_id", "TEXT", null, true)
            )
            dayForecastColumns.put(
                key = "date_time",
                value = c_2(0, 1, "date_time", "TEXT", null, true)
            )
            dayForecastColumns.put(
                key = "symbol_code",
                value = c_2(0, 1, "symbol_code", "INTEGER", null, true)
            )
            dayForecastColumns.put(
                key = "rainfall_probability",
                value = c_2(0, 1, "rainfall_probability", "INTEGER", null, true)
            )
            dayForecastColumns.put(
                key = "rainfall_total",
                value = c_2(0, 1, "rainfall_total", "REAL", null, true)
            )
            dayForecastColumns.put(
                key = "wind_speed",
                value = c_2(0, 1, "wind_speed", "INTEGER", null, true)
            )
            dayForecastColumns.put(
                key = "gust_wind_speed",
                value = c_2(0, 1, "gust_wind_speed", "INTEGER", null, true)
            )
            dayForecastColumns.put(
                key = "wind_direction",
                value = c_2(0, 1, "wind_direction", "INTEGER", null, true)
            )
            dayForecastColumns.put(
                key = "sunset_at",
                value = c_2(0, 1, "sunset_at", "TEXT", null, true)
            )
            dayForecastColumns.put(
                key = "sunrise_at",
                value = c_2(0, 1, "sunrise_at", "TEXT", null, true)
            )
            dayForecastColumns.put(
                key = "sun_hours",
                value = c_2(0, 1, "sun_hours", "INTEGER", null, true)
            )
            dayForecastColumns.put(
                key = "temperature_max",
                value = c_2(0, 1, "temperature_max", "INTEGER", null, true)
            )
            dayForecastColumns.put(
                key = "temperature_min",
                value = c_2(0, 1, "temperature_min", "INTEGER", null, true)
            )
            // Has to match the FOREIGN KEY clause of day_forecast: the referenced table, then the
            // update and delete actions, then the local and referenced column lists.
            val dayForecastForeignKeys: MutableSet<d_2> = LinkedHashSet<d_2>()
            dayForecastForeignKeys.add(
                element = d_2(
                    "location",
                    "CASCADE",
                    "CASCADE",
                    ViewHelpers.listOf<String>("location_id"),
                    ViewHelpers.listOf<String>("id")
                )
            )
            val dayForecastIndices: MutableSet<e_2> = LinkedHashSet<e_2>()
            dayForecastIndices.add(
                element = e_2(
                    "index_day_forecast_location_id",
                    false,
                    ViewHelpers.listOf<String>("location_id"),
                    ViewHelpers.listOf<String>("ASC")
                )
            )
            // The composite unique index is described with one ordering entry per column, so two
            // columns need two ASC entries.
            dayForecastIndices.add(
                element = e_2(
                    "index_day_forecast_location_id_date_time",
                    true,
                    ViewHelpers.listOfElements<String>(elements = arrayOf<String>("location_id", "date_time")),
                    ViewHelpers.listOfElements<String>(elements = arrayOf<String>("ASC", "ASC"))
                )
            )
            val dayForecastInfo = f_2("day_forecast", dayForecastColumns, dayForecastForeignKeys, dayForecastIndices)
            val existingDayForecast: f_2 = a_2.r(connection, "day_forecast")
            if (!dayForecastInfo.equals(other = existingDayForecast)) {
                return ValidationResult(
                    "day_forecast(ch.srf.meteo.data.source.db.forecast.DayForecastEntity).\n Expected:\n" + dayForecastInfo + "\n Found:\n" + existingDayForecast,
                    2,
                    false
                )
            } else {
                // Apart from the table name, the error message and the index names, this block is
                // identical to the hour_forecast block. A column change to one of the two tables
                // is usually needed in both blocks and in both CREATE statements.
                val threeHourForecastColumns: MutableMap<String, c_2> = LinkedHashMap<String, c_2>()
                threeHourForecastColumns.put(
                    key = "id",
                    value = c_2(1, 1, "id", "INTEGER", null, true)
                )
                threeHourForecastColumns.put(
                    key = "location_id",
                    value = c_2(0, 1, "location_id", "TEXT", null, true)
                )
                threeHourForecastColumns.put(
                    key = "date_time",
                    value = c_2(0, 1, "date_time", "TEXT", null, true)
                )
                threeHourForecastColumns.put(
                    key = "symbol_code",
                    value = c_2(0, 1, "symbol_code", "INTEGER", null, true)
                )
                threeHourForecastColumns.put(
                    key = "sun_min_percentage",
                    value = c_2(0, 1, "sun_min_percentage", "REAL", null, true)
                )
                threeHourForecastColumns.put(
                    key = "rainfall_probability",
                    value = c_2(0, 1, "rainfall_probability", "INTEGER", null, true)
                )
                threeHourForecastColumns.put(
                    key = "rainfall_total",
                    value = c_2(0, 1, "rainfall_total", "REAL", null, true)
                )
                threeHourForecastColumns.put(
                    key = "wind_speed",
                    value = c_2(0, 1, "wind_speed", "INTEGER", null, true)
                )
                threeHourForecastColumns.put(
                    key = "gust_wind_speed",
                    value = c_2(0, 1, "gust_wind_speed", "INTEGER", null, true)
                )
                threeHourForecastColumns.put(
                    key = "wind_direction",
                    value = c_2(0, 1, "wind_direction", "INTEGER", null, true)
                )
                threeHourForecastColumns.put(
                    key = "temperature",
                    value = c_2(0, 1, "temperature", "INTEGER", null, true)
                )
                threeHourForecastColumns.put(
                    key = "felt_temperature",
                    value = c_2(0, 1, "felt_temperature", "INTEGER", null, false)
                )
                threeHourForecastColumns.put(
                    key = "fresh_snow",
                    value = c_2(0, 1, "fresh_snow", "INTEGER", null, false)
                )
                val threeHourForecastForeignKeys: MutableSet<d_2> = LinkedHashSet<d_2>()
                threeHourForecastForeignKeys.add(
                    element = d_2(
                        "location",
                        "CASCADE",
                        "CASCADE",
                        ViewHelpers.listOf<String>("location_id"),
                        ViewHelpers.listOf<String>("id")
                    )
                )
                val threeHourForecastIndices: MutableSet<e_2> = LinkedHashSet<e_2>()
                threeHourForecastIndices.add(
                    element = e_2(
                        "index_three_hour_forecast_location_id",
                        false,
                        ViewHelpers.listOf<String>("location_id"),
                        ViewHelpers.listOf<String>("ASC")
                    )
                )
                threeHourForecastIndices.add(
                    element = e_2(
                        "index_three_hour_forecast_location_id_date_time",
                        true,
                        ViewHelpers.listOfElements<String>(elements = arrayOf<String>("location_id", "date_time")),
                        ViewHelpers.listOfElements<String>(elements = arrayOf<String>("ASC", "ASC"))
                    )
                )
                val threeHourForecastInfo = f_2("three_hour_forecast", threeHourForecastColumns, threeHourForecastForeignKeys, threeHourForecastIndices)
                val existingThreeHourForecast: f_2 = a_2.r(connection, "three_hour_forecast")
                if (!threeHourForecastInfo.equals(other = existingThreeHourForecast)) {
                    return ValidationResult(
                        "three_hour_forecast(ch.srf.meteo.data.source.db.forecast.ThreeHourForecastEntity).\n Expected:\n" + threeHourForecastInfo + "\n Found:\n" + existingThreeHourForecast,
                        2,
                        false
                    )
                } else {
                    val hourForecastColumns: MutableMap<String, c_2> = LinkedHashMap<String, c_2>()
                    hourForecastColumns.put(
                        key = "id",
                        value = c_2(1, 1, "id", "INTEGER", null, true)
                    )
                    hourForecastColumns.put(
                        key = "location_id",
                        value = c_2(0, 1, "location_id", "TEXT", null, true)
                    )
                    hourForecastColumns.put(
                        key = "date_time",
                        value = c_2(0, 1, "date_time", "TEXT", null, true)
                    )
                    hourForecastColumns.put(
                        key = "symbol_code",
                        value = c_2(0, 1, "symbol_code", "INTEGER", null, true)
                    )
                    hourForecastColumns.put(
                        key = "sun_min_percentage",
                        value = c_2(0, 1, "sun_min_percentage", "REAL", null, true)
                    )
                    hourForecastColumns.put(
                        key = "rainfall_probability",
                        value = c_2(0, 1, "rainfall_probability", "INTEGER", null, true)
                    )
                    hourForecastColumns.put(
                        key = "rainfall_total",
                        value = c_2(0, 1, "rainfall_total", "REAL", null, true)
                    )
                    hourForecastColumns.put(
                        key = "wind_speed",
                        value = c_2(0, 1, "wind_speed", "INTEGER", null, true)
                    )
                    hourForecastColumns.put(
                        key = "gust_wind_speed",
                        value = c_2(0, 1, "gust_wind_speed", "INTEGER", null, true)
                    )
                    hourForecastColumns.put(
                        key = "wind_direction",
                        value = c_2(0, 1, "wind_direction", "INTEGER", null, true)
                    )
                    hourForecastColumns.put(
                        key = "temperature",
                        value = c_2(0, 1, "temperature", "INTEGER", null, true)
                    )
                    hourForecastColumns.put(
                        key = "felt_temperature",
                        value = c_2(0, 1, "felt_temperature", "INTEGER", null, false)
                    )
                    hourForecastColumns.put(
                        key = "fresh_snow",
                        value = c_2(0, 1, "fresh_snow", "INTEGER", null, false)
                    )
                    val hourForecastForeignKeys: MutableSet<d_2> = LinkedHashSet<d_2>()
                    hourForecastForeignKeys.add(
                        element = d_2(
                            "location",
                            "CASCADE",
                            "CASCADE",
                            ViewHelpers.listOf<String>("location_id"),
                            ViewHelpers.listOf<String>("id")
                        )
                    )
                    val hourForecastIndices: MutableSet<e_2> = LinkedHashSet<e_2>()
                    hourForecastIndices.add(
                        element = e_2(
                            "index_hour_forecast_location_id",
                            false,
                            ViewHelpers.listOf<String>("location_id"),
                            ViewHelpers.listOf<String>("ASC")
                        )
                    )
                    hourForecastIndices.add(
                        element = e_2(
                            "index_hour_forecast_location_id_date_time",
                            true,
                            ViewHelpers.listOfElements<String>(elements = arrayOf<String>("location_id", "date_time")),
                            ViewHelpers.listOfElements<String>(elements = arrayOf<String>("ASC", "ASC"))
                        )
                    )
                    val hourForecastInfo = f_2("hour_forecast", hourForecastColumns, hourForecastForeignKeys, hourForecastIndices)
                    val existingHourForecast: f_2 = a_2.r(connection, "hour_forecast")
                    if (!hourForecastInfo.equals(other = existingHourForecast)) {
                        return ValidationResult(
                            "hour_forecast(ch.srf.meteo.data.source.db.forecast.HourForecastEntity).\n Expected:\n" + hourForecastInfo + "\n Found:\n" + existingHourForecast,
                            2,
                            false
                        )
                    } else {
                        val warningColumns: MutableMap<String, c_2> = LinkedHashMap<String, c_2>()
                        warningColumns.put(
                            key = "id",
                            value = c_2(1, 1, "id", "TEXT", null, true)
                        )
                        warningColumns.put(
                            key = "region_id",
                            value = c_2(0, 1, "region_id", "INTEGER", null, true)
                        )
                        warningColumns.put(
                            key = "title",
                            value = c_2(0, 1, "title", "TEXT", null, true)
                        )
                        warningColumns.put(
                            key = "starts_at",
                            value = c_2(0, 1, "starts_at", "TEXT", null, true)
                        )
                        warningColumns.put(
                            key = "ends_at",
                            value = c_2(0, 1, "ends_at", "TEXT", null, true)
                        )
                        warningColumns.put(
                            key = "priority",
                            value = c_2(0, 1, "priority", "INTEGER", null, true)
                        )
                        warningColumns.put(
                            key = "type",
                            value = c_2(0, 1, "type", "INTEGER", null, true)
                        )
                        warningColumns.put(
                            key = "paragraph",
                            value = c_2(0, 1, "paragraph", "TEXT", null, true)
                        )
                        // Empty, matching the warning table, which declares no foreign key.
                        val warningForeignKeys: MutableSet<d_2> = LinkedHashSet<d_2>()
                        val warningIndices: MutableSet<e_2> = LinkedHashSet<e_2>()
                        warningIndices.add(
                            element = e_2(
                                "index_warning_region_id",
                                false,
                                ViewHelpers.listOf<String>("region_id"),
                                ViewHelpers.listOf<String>("ASC")
                            )
                        )
                        val warningInfo = f_2("warning", warningColumns, warningForeignKeys, warningIndices)
                        val existingWarning: f_2 = a_2.r(connection, "warning")
                        if (!warningInfo.equals(other = existingWarning)) {
                            return ValidationResult(
                                "warning(ch.srf.meteo.data.source.db.warning.WarningEntity).\n Expected:\n" + warningInfo + "\n Found:\n" + existingWarning,
                                2,
                                false
                            )
                        } else {
                            // Here location_id carries the primary-key marker, unlike in the
                            // forecast tables, where it is an ordinary column and id is the key.
                            val lastViewedSearchItemColumns: MutableMap<String, c_2> = LinkedHashMap<String, c_2>()
                            lastViewedSearchItemColumns.put(
                                key = "location_id",
                                value = c_2(1, 1, "location_id", "TEXT", null, true)
                            )
                            lastViewedSearchItemColumns.put(
                                key = "viewed_at",
                                value = c_2(0, 1, "viewed_at", "INTEGER", null, true)
                            )
                            val lastViewedSearchItemForeignKeys: MutableSet<d_2> = LinkedHashSet<d_2>()
                            lastViewedSearchItemForeignKeys.add(
                                element = d_2(
                                    "location",
                                    "CASCADE",
                                    "CASCADE",
                                    ViewHelpers.listOf<String>("location_id"),
                                    ViewHelpers.listOf<String>("id")
                                )
                            )
                            // No indices are expected. The primary key on location_id is not
                            // listed among them.
                            val lastViewedSearchItemIndices: MutableSet<e_2> = LinkedHashSet<e_2>()
                            val lastViewedSearchItemInfo = f_2("last_viewed_search_item", lastViewedSearchItemColumns, lastViewedSearchItemForeignKeys, lastViewedSearchItemIndices)
                            val existingLastViewedSearchItem: f_2 = a_2.r(connection, "last_viewed_search_item")
                            if (!lastViewedSearchItemInfo.equals(other = existingLastViewedSearchItem)) {
                                return ValidationResult(
                                    "last_viewed_search_item(ch.srf.meteo.data.source.db.search.LastViewedSearchItemEntity).\n Expected:\n" + lastViewedSearchItemInfo + "\n Found:\n" + existingLastViewedSearchItem,
                                    2,
                                    false
                                )
                            } else {
                                // Every table matched, so no message is returned.
                                return ValidationResult(null, 2, true)
                            }
                        }
                    }
                }
            }
        }
    }
}
