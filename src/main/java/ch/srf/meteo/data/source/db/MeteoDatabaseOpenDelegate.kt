/*
 * Describes and checks the SQLite schema for a Room database at version 5: a location table, three
 * forecast tables and a last-viewed table that each point to a location through location_id, and a
 * standalone warning table. Room calls createAllTables on a new file, dropAllTables when it
 * rebuilds from scratch, onPreMigrate and onPostMigrate around migrations, onValidateSchema to
 * compare the live tables with the expected layout, and onOpen once the database is open. The
 * CREATE statements and the TableInfo descriptions state the same layout twice, so a column, key
 * or index change must be made in both places, together with the version and identity hash, or
 * validation fails.
 */
package ch.srf.meteo.data.source.db

import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Holds the database instance so that onOpen can hand the opened connection back to it; the
 * constructor passes schema version 5 and two identity hashes to RoomOpenDelegate.
 */
class MeteoDatabaseOpenDelegate(
    val database: MeteoDatabase_Impl
) : RoomOpenDelegate(5, "ad0a68554e85d79c65546df2dfbb38e0", "344ea64dd75f1b73b8d2c4ff7f91728e") {

    /**
     * Builds the whole schema on a new database; every statement uses IF NOT EXISTS, so running it
     * on a file that already has some of these tables or indices leaves them as they are instead
     * of failing.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // location is the parent of the forecast and last-viewed tables; its text id is the
        // primary key they reference, and only id, name, show_in_home, lat and lon are declared
        // NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `location` (`id` TEXT NOT NULL, `alarm_region_id` INTEGER, `alarm_region_name` TEXT, `name` TEXT NOT NULL, `description_short` TEXT, `description_long` TEXT, `country_name` TEXT, `data_updated_at` INTEGER, `favored_at` INTEGER, `show_in_home` INTEGER NOT NULL, `warnings_push` TEXT, `rank` INTEGER, `lat` REAL NOT NULL, `lon` REAL NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `day_forecast` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location_id` TEXT NOT NULL, `date_time` TEXT NOT NULL, `symbol_code` INTEGER NOT NULL, `rainfall_probability` INTEGER NOT NULL, `rainfall_total` REAL NOT NULL, `wind_speed` INTEGER NOT NULL, `gust_wind_speed` INTEGER NOT NULL, `wind_direction` INTEGER NOT NULL, `sunset_at` TEXT NOT NULL, `sunrise_at` TEXT NOT NULL, `sun_hours` INTEGER NOT NULL, `temperature_max` INTEGER NOT NULL, `temperature_min` INTEGER NOT NULL, FOREIGN KEY(`location_id`) REFERENCES `location`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_day_forecast_location_id` ON `day_forecast` (`location_id`)")
        // The unique pair index allows one row per location and date_time: a second insert for
        // location id 'a' with the same date_time text violates it, and the conflict strategy of
        // the inserting statement decides what happens next.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_day_forecast_location_id_date_time` ON `day_forecast` (`location_id`, `date_time`)")
        // three_hour_forecast and hour_forecast share the same columns, foreign key and index
        // shapes, so each holds at most one row per location and date_time; felt_temperature and
        // fresh_snow are their only nullable columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `three_hour_forecast` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location_id` TEXT NOT NULL, `date_time` TEXT NOT NULL, `symbol_code` INTEGER NOT NULL, `sun_min_percentage` REAL NOT NULL, `rainfall_probability` INTEGER NOT NULL, `rainfall_total` REAL NOT NULL, `wind_speed` INTEGER NOT NULL, `gust_wind_speed` INTEGER NOT NULL, `wind_direction` INTEGER NOT NULL, `temperature` INTEGER NOT NULL, `felt_temperature` INTEGER, `fresh_snow` INTEGER, FOREIGN KEY(`location_id`) REFERENCES `location`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_three_hour_forecast_location_id` ON `three_hour_forecast` (`location_id`)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_three_hour_forecast_location_id_date_time` ON `three_hour_forecast` (`location_id`, `date_time`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `hour_forecast` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location_id` TEXT NOT NULL, `date_time` TEXT NOT NULL, `symbol_code` INTEGER NOT NULL, `sun_min_percentage` REAL NOT NULL, `rainfall_probability` INTEGER NOT NULL, `rainfall_total` REAL NOT NULL, `wind_speed` INTEGER NOT NULL, `gust_wind_speed` INTEGER NOT NULL, `wind_direction` INTEGER NOT NULL, `temperature` INTEGER NOT NULL, `felt_temperature` INTEGER, `fresh_snow` INTEGER, FOREIGN KEY(`location_id`) REFERENCES `location`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_hour_forecast_location_id` ON `hour_forecast` (`location_id`)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_hour_forecast_location_id_date_time` ON `hour_forecast` (`location_id`, `date_time`)")
        // warning has no foreign key, so deleting a location leaves warning rows in place;
        // region_id is indexed but not unique, so many warnings may share one region.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `warning` (`id` TEXT NOT NULL, `region_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `starts_at` TEXT NOT NULL, `ends_at` TEXT NOT NULL, `priority` INTEGER NOT NULL, `type` INTEGER NOT NULL, `paragraph` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_warning_region_id` ON `warning` (`region_id`)")
        // location_id is both the primary key and the foreign key, so each location has at most
        // one last-viewed row, and that row is removed when the location is deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `last_viewed_search_item` (`location_id` TEXT NOT NULL, `viewed_at` INTEGER NOT NULL, PRIMARY KEY(`location_id`), FOREIGN KEY(`location_id`) REFERENCES `location`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Room's bookkeeping table is created next to the app tables; dropAllTables does not drop
        // it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The single row with id 42 stores the identity hash; INSERT OR REPLACE overwrites that
        // row instead of adding a second one when the schema is created again, and the string must
        // equal the first hash passed to the constructor.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ad0a68554e85d79c65546df2dfbb38e0')")
    }

    /**
     * Drops the six app tables, and SQLite drops their indices with them. If foreign keys are on
     * at this point, dropping location first also deletes its rows, which cascades into the child
     * tables before they are dropped in turn.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `location`")
        connection.execSQL("DROP TABLE IF EXISTS `day_forecast`")
        connection.execSQL("DROP TABLE IF EXISTS `three_hour_forecast`")
        connection.execSQL("DROP TABLE IF EXISTS `hour_forecast`")
        connection.execSQL("DROP TABLE IF EXISTS `warning`")
        connection.execSQL("DROP TABLE IF EXISTS `last_viewed_search_item`")
    }

    /**
     * No extra work runs after the tables are first created.
     */
    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        database.internalOnOpen(connection)
    }

    /**
     * No extra work is done once migrations have run.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Removes any FTS content-sync triggers that Room created in this database before the
     * migration steps run.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    /**
     * Checks the six tables in a fixed order (location, day_forecast, three_hour_forecast,
     * hour_forecast, warning, last_viewed_search_item), building an expected TableInfo for each
     * and comparing it with TableInfo.read on the live database. The first mismatch returns a
     * failed result whose text names that table and prints both descriptions, and the tables after
     * it are not read. Only when all six match does it return a passing result with no message.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // LinkedHashMap keeps the columns in declaration order for the printed Expected text,
        // while map equality compares them by column name regardless of order.
        val locationColumns: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        // Column arguments are the name, declared type, not-null flag, position in the primary key
        // (1 for the key column, 0 otherwise), default value (none here) and where the description
        // came from.
        locationColumns.put(
            key = "id",
            value = TableInfo.Column("id", "TEXT", true, 1, null, 1)
        )
        locationColumns.put(
            key = "alarm_region_id",
            value = TableInfo.Column("alarm_region_id", "INTEGER", false, 0, null, 1)
        )
        locationColumns.put(
            key = "alarm_region_name",
            value = TableInfo.Column("alarm_region_name", "TEXT", false, 0, null, 1)
        )
        locationColumns.put(
            key = "name",
            value = TableInfo.Column("name", "TEXT", true, 0, null, 1)
        )
        locationColumns.put(
            key = "description_short",
            value = TableInfo.Column("description_short", "TEXT", false, 0, null, 1)
        )
        locationColumns.put(
            key = "description_long",
            value = TableInfo.Column("description_long", "TEXT", false, 0, null, 1)
        )
        locationColumns.put(
            key = "country_name",
            value = TableInfo.Column("country_name", "TEXT", false, 0, null, 1)
        )
        locationColumns.put(
            key = "data_updated_at",
            value = TableInfo.Column("data_updated_at", "INTEGER", false, 0, null, 1)
        )
        locationColumns.put(
            key = "favored_at",
            value = TableInfo.Column("favored_at", "INTEGER", false, 0, null, 1)
        )
        // show_in_home is expected as INTEGER NOT NULL, as in CREATE TABLE; if a migrated file
        // left it nullable, the not-null flags would differ and validation would stop at location.
        locationColumns.put(
            key = "show_in_home",
            value = TableInfo.Column("show_in_home", "INTEGER", true, 0, null, 1)
        )
        locationColumns.put(
            key = "warnings_push",
            value = TableInfo.Column("warnings_push", "TEXT", false, 0, null, 1)
        )
        locationColumns.put(
            key = "rank",
            value = TableInfo.Column("rank", "INTEGER", false, 0, null, 1)
        )
        locationColumns.put(
            key = "lat",
            value = TableInfo.Column("lat", "REAL", true, 0, null, 1)
        )
        locationColumns.put(
            key = "lon",
            value = TableInfo.Column("lon", "REAL", true, 0, null, 1)
        )
        // location has no foreign keys and no secondary indices, so both expected sets stay empty
        // and the live table must have none either.
        val locationForeignKeys: MutableSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
        val locationIndices: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
        val locationInfo = TableInfo("location", locationColumns, locationForeignKeys, locationIndices)
        val existingLocation: TableInfo = TableInfo.read(connection, "location")
        // The description built above is compared for equality with what TableInfo.read reads from
        // the connection for the same table name.
        if (!locationInfo.equals(other = existingLocation)) {
            // A mismatch returns immediately, so when location is wrong none of the child tables
            // is checked; the message holds the expected layout followed by the one found.
            return ValidationResult(
                false,
                "location(ch.srf.meteo.data.source.db.location.LocationEntity).\n Expected:\n" + locationInfo + "\n Found:\n" + existingLocation
            )
        } else {
            // Each later table is checked only inside the else branch of the one before it, so
            // every level of nesting means all the tables above it already matched.
            val dayForecastColumns: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
            dayForecastColumns.put(
                key = "id",
                value = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
            )
            dayForecastColumns.put(
                key = "location_id",
                value = TableInfo.Column("location_id", "TEXT", true, 0, null, 1)
            )
            dayForecastColumns.put(
                key = "date_time",
                value = TableInfo.Column("date_time", "TEXT", true, 0, null, 1)
            )
            dayForecastColumns.put(
                key = "symbol_code",
                value = TableInfo.Column("symbol_code", "INTEGER", true, 0, null, 1)
            )
            dayForecastColumns.put(
                key = "rainfall_probability",
                value = TableInfo.Column("rainfall_probability", "INTEGER", true, 0, null, 1)
            )
            dayForecastColumns.put(
                key = "rainfall_total",
                value = TableInfo.Column("rainfall_total", "REAL", true, 0, null, 1)
            )
            dayForecastColumns.put(
                key = "wind_speed",
                value = TableInfo.Column("wind_speed", "INTEGER", true, 0, null, 1)
            )
            dayForecastColumns.put(
                key = "gust_wind_speed",
                value = TableInfo.Column("gust_wind_speed", "INTEGER", true, 0, null, 1)
            )
            dayForecastColumns.put(
                key = "wind_direction",
                value = TableInfo.Column("wind_direction", "INTEGER", true, 0, null, 1)
            )
            dayForecastColumns.put(
                key = "sunset_at",
                value = TableInfo.Column("sunset_at", "TEXT", true, 0, null, 1)
            )
            dayForecastColumns.put(
                key = "sunrise_at",
                value = TableInfo.Column("sunrise_at", "TEXT", true, 0, null, 1)
            )
            dayForecastColumns.put(
                key = "sun_hours",
                value = TableInfo.Column("sun_hours", "INTEGER", true, 0, null, 1)
            )
            dayForecastColumns.put(
                key = "temperature_max",
                value = TableInfo.Column("temperature_max", "INTEGER", true, 0, null, 1)
            )
            dayForecastColumns.put(
                key = "temperature_min",
                value = TableInfo.Column("temperature_min", "INTEGER", true, 0, null, 1)
            )
            // ForeignKey arguments are the parent table, the ON DELETE action, the ON UPDATE
            // action, the child columns, and the parent columns they pair with by position, here
            // location_id with location.id.
            val dayForecastForeignKeys: MutableSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
            dayForecastForeignKeys.add(
                element = TableInfo.ForeignKey(
                    "location",
                    "CASCADE",
                    "CASCADE",
                    listOf<String>("location_id"),
                    listOf<String>("id")
                )
            )
            // Index arguments are the index name, the uniqueness flag, the column list and the
            // sort order for each column; the names must equal those used in the CREATE INDEX
            // statements.
            val dayForecastIndices: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
            dayForecastIndices.add(
                element = TableInfo.Index(
                    "index_day_forecast_location_id",
                    false,
                    listOf<String>("location_id"),
                    listOf<String>("ASC")
                )
            )
            // Columns are listed as location_id then date_time, both ascending; list comparison
            // depends on order, so a live index over the same columns in reverse order would not
            // match.
            dayForecastIndices.add(
                element = TableInfo.Index(
                    "index_day_forecast_location_id_date_time",
                    true,
                    listOf<String>(*arrayOf<String>("location_id", "date_time")),
                    listOf<String>(*arrayOf<String>("ASC", "ASC"))
                )
            )
            val dayForecastInfo = TableInfo("day_forecast", dayForecastColumns, dayForecastForeignKeys, dayForecastIndices)
            val existingDayForecast: TableInfo = TableInfo.read(connection, "day_forecast")
            // Reached only after location passed; a mismatch here stops the check before the
            // three_hour_forecast table.
            if (!dayForecastInfo.equals(other = existingDayForecast)) {
                return ValidationResult(
                    false,
                    "day_forecast(ch.srf.meteo.data.source.db.forecast.DayForecastEntity).\n Expected:\n" + dayForecastInfo + "\n Found:\n" + existingDayForecast
                )
            } else {
                // Unlike day_forecast, this table carries sun_min_percentage, temperature,
                // felt_temperature and fresh_snow, and has no sunrise, sunset, sun_hours or
                // min/max temperature columns.
                val threeHourForecastColumns: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                threeHourForecastColumns.put(
                    key = "id",
                    value = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
                )
                threeHourForecastColumns.put(
                    key = "location_id",
                    value = TableInfo.Column("location_id", "TEXT", true, 0, null, 1)
                )
                threeHourForecastColumns.put(
                    key = "date_time",
                    value = TableInfo.Column("date_time", "TEXT", true, 0, null, 1)
                )
                threeHourForecastColumns.put(
                    key = "symbol_code",
                    value = TableInfo.Column("symbol_code", "INTEGER", true, 0, null, 1)
                )
                threeHourForecastColumns.put(
                    key = "sun_min_percentage",
                    value = TableInfo.Column("sun_min_percentage", "REAL", true, 0, null, 1)
                )
                threeHourForecastColumns.put(
                    key = "rainfall_probability",
                    value = TableInfo.Column("rainfall_probability", "INTEGER", true, 0, null, 1)
                )
                threeHourForecastColumns.put(
                    key = "rainfall_total",
                    value = TableInfo.Column("rainfall_total", "REAL", true, 0, null, 1)
                )
                threeHourForecastColumns.put(
                    key = "wind_speed",
                    value = TableInfo.Column("wind_speed", "INTEGER", true, 0, null, 1)
                )
                threeHourForecastColumns.put(
                    key = "gust_wind_speed",
                    value = TableInfo.Column("gust_wind_speed", "INTEGER", true, 0, null, 1)
                )
                threeHourForecastColumns.put(
                    key = "wind_direction",
                    value = TableInfo.Column("wind_direction", "INTEGER", true, 0, null, 1)
                )
                threeHourForecastColumns.put(
                    key = "temperature",
                    value = TableInfo.Column("temperature", "INTEGER", true, 0, null, 1)
                )
                // felt_temperature and fresh_snow pass false for not-null, matching the nullable
                // columns in CREATE TABLE; every other forecast column is expected to be NOT NULL.
                threeHourForecastColumns.put(
                    key = "felt_temperature",
                    value = TableInfo.Column("felt_temperature", "INTEGER", false, 0, null, 1)
                )
                threeHourForecastColumns.put(
                    key = "fresh_snow",
                    value = TableInfo.Column("fresh_snow", "INTEGER", false, 0, null, 1)
                )
                val threeHourForecastForeignKeys: MutableSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
                threeHourForecastForeignKeys.add(
                    element = TableInfo.ForeignKey(
                        "location",
                        "CASCADE",
                        "CASCADE",
                        listOf<String>("location_id"),
                        listOf<String>("id")
                    )
                )
                val threeHourForecastIndices: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
                threeHourForecastIndices.add(
                    element = TableInfo.Index(
                        "index_three_hour_forecast_location_id",
                        false,
                        listOf<String>("location_id"),
                        listOf<String>("ASC")
                    )
                )
                threeHourForecastIndices.add(
                    element = TableInfo.Index(
                        "index_three_hour_forecast_location_id_date_time",
                        true,
                        listOf<String>(*arrayOf<String>("location_id", "date_time")),
                        listOf<String>(*arrayOf<String>("ASC", "ASC"))
                    )
                )
                // The table name given here must equal the one passed to TableInfo.read below, or
                // the two descriptions can never be equal.
                val threeHourForecastInfo = TableInfo("three_hour_forecast", threeHourForecastColumns, threeHourForecastForeignKeys, threeHourForecastIndices)
                val existingThreeHourForecast: TableInfo = TableInfo.read(connection, "three_hour_forecast")
                if (!threeHourForecastInfo.equals(other = existingThreeHourForecast)) {
                    return ValidationResult(
                        false,
                        "three_hour_forecast(ch.srf.meteo.data.source.db.forecast.ThreeHourForecastEntity).\n Expected:\n" + threeHourForecastInfo + "\n Found:\n" + existingThreeHourForecast
                    )
                } else {
                    // hour_forecast is described with its own maps and sets; they mirror
                    // three_hour_forecast, but a change to one description does not carry over to
                    // the other.
                    val hourForecastColumns: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                    hourForecastColumns.put(
                        key = "id",
                        value = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
                    )
                    hourForecastColumns.put(
                        key = "location_id",
                        value = TableInfo.Column("location_id", "TEXT", true, 0, null, 1)
                    )
                    hourForecastColumns.put(
                        key = "date_time",
                        value = TableInfo.Column("date_time", "TEXT", true, 0, null, 1)
                    )
                    hourForecastColumns.put(
                        key = "symbol_code",
                        value = TableInfo.Column("symbol_code", "INTEGER", true, 0, null, 1)
                    )
                    hourForecastColumns.put(
                        key = "sun_min_percentage",
                        value = TableInfo.Column("sun_min_percentage", "REAL", true, 0, null, 1)
                    )
                    hourForecastColumns.put(
                        key = "rainfall_probability",
                        value = TableInfo.Column("rainfall_probability", "INTEGER", true, 0, null, 1)
                    )
                    hourForecastColumns.put(
                        key = "rainfall_total",
                        value = TableInfo.Column("rainfall_total", "REAL", true, 0, null, 1)
                    )
                    hourForecastColumns.put(
                        key = "wind_speed",
                        value = TableInfo.Column("wind_speed", "INTEGER", true, 0, null, 1)
                    )
                    hourForecastColumns.put(
                        key = "gust_wind_speed",
                        value = TableInfo.Column("gust_wind_speed", "INTEGER", true, 0, null, 1)
                    )
                    hourForecastColumns.put(
                        key = "wind_direction",
                        value = TableInfo.Column("wind_direction", "INTEGER", true, 0, null, 1)
                    )
                    hourForecastColumns.put(
                        key = "temperature",
                        value = TableInfo.Column("temperature", "INTEGER", true, 0, null, 1)
                    )
                    hourForecastColumns.put(
                        key = "felt_temperature",
                        value = TableInfo.Column("felt_temperature", "INTEGER", false, 0, null, 1)
                    )
                    hourForecastColumns.put(
                        key = "fresh_snow",
                        value = TableInfo.Column("fresh_snow", "INTEGER", false, 0, null, 1)
                    )
                    val hourForecastForeignKeys: MutableSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
                    hourForecastForeignKeys.add(
                        element = TableInfo.ForeignKey(
                            "location",
                            "CASCADE",
                            "CASCADE",
                            listOf<String>("location_id"),
                            listOf<String>("id")
                        )
                    )
                    val hourForecastIndices: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
                    hourForecastIndices.add(
                        element = TableInfo.Index(
                            "index_hour_forecast_location_id",
                            false,
                            listOf<String>("location_id"),
                            listOf<String>("ASC")
                        )
                    )
                    hourForecastIndices.add(
                        element = TableInfo.Index(
                            "index_hour_forecast_location_id_date_time",
                            true,
                            listOf<String>(*arrayOf<String>("location_id", "date_time")),
                            listOf<String>(*arrayOf<String>("ASC", "ASC"))
                        )
                    )
                    // Built only from the hour_forecast maps and sets above; it shares no objects
                    // with the three_hour_forecast description.
                    val hourForecastInfo = TableInfo("hour_forecast", hourForecastColumns, hourForecastForeignKeys, hourForecastIndices)
                    val existingHourForecast: TableInfo = TableInfo.read(connection, "hour_forecast")
                    if (!hourForecastInfo.equals(other = existingHourForecast)) {
                        return ValidationResult(
                            false,
                            "hour_forecast(ch.srf.meteo.data.source.db.forecast.HourForecastEntity).\n Expected:\n" + hourForecastInfo + "\n Found:\n" + existingHourForecast
                        )
                    } else {
                        // warning's primary key is its text id, with primary-key position 1.
                        val warningColumns: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                        warningColumns.put(
                            key = "id",
                            value = TableInfo.Column("id", "TEXT", true, 1, null, 1)
                        )
                        warningColumns.put(
                            key = "region_id",
                            value = TableInfo.Column("region_id", "INTEGER", true, 0, null, 1)
                        )
                        warningColumns.put(
                            key = "title",
                            value = TableInfo.Column("title", "TEXT", true, 0, null, 1)
                        )
                        warningColumns.put(
                            key = "starts_at",
                            value = TableInfo.Column("starts_at", "TEXT", true, 0, null, 1)
                        )
                        warningColumns.put(
                            key = "ends_at",
                            value = TableInfo.Column("ends_at", "TEXT", true, 0, null, 1)
                        )
                        warningColumns.put(
                            key = "priority",
                            value = TableInfo.Column("priority", "INTEGER", true, 0, null, 1)
                        )
                        warningColumns.put(
                            key = "type",
                            value = TableInfo.Column("type", "INTEGER", true, 0, null, 1)
                        )
                        warningColumns.put(
                            key = "paragraph",
                            value = TableInfo.Column("paragraph", "TEXT", true, 0, null, 1)
                        )
                        // The empty foreign-key set means a live warning table that gained a
                        // foreign key would fail validation.
                        val warningForeignKeys: MutableSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
                        val warningIndices: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
                        // The only expected index is the non-unique one on region_id.
                        warningIndices.add(
                            element = TableInfo.Index(
                                "index_warning_region_id",
                                false,
                                listOf<String>("region_id"),
                                listOf<String>("ASC")
                            )
                        )
                        val warningInfo = TableInfo("warning", warningColumns, warningForeignKeys, warningIndices)
                        val existingWarning: TableInfo = TableInfo.read(connection, "warning")
                        if (!warningInfo.equals(other = existingWarning)) {
                            return ValidationResult(
                                false,
                                "warning(ch.srf.meteo.data.source.db.warning.WarningEntity).\n Expected:\n" + warningInfo + "\n Found:\n" + existingWarning
                            )
                        } else {
                            // location_id has primary-key position 1, which makes it the whole
                            // key, as in CREATE TABLE.
                            val lastViewedSearchItemColumns: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                            lastViewedSearchItemColumns.put(
                                key = "location_id",
                                value = TableInfo.Column("location_id", "TEXT", true, 1, null, 1)
                            )
                            lastViewedSearchItemColumns.put(
                                key = "viewed_at",
                                value = TableInfo.Column("viewed_at", "INTEGER", true, 0, null, 1)
                            )
                            val lastViewedSearchItemForeignKeys: MutableSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
                            lastViewedSearchItemForeignKeys.add(
                                element = TableInfo.ForeignKey(
                                    "location",
                                    "CASCADE",
                                    "CASCADE",
                                    listOf<String>("location_id"),
                                    listOf<String>("id")
                                )
                            )
                            // No secondary index is expected here; the primary key on location_id
                            // is not listed as an index.
                            val lastViewedSearchItemIndices: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
                            val lastViewedSearchItemInfo = TableInfo("last_viewed_search_item", lastViewedSearchItemColumns, lastViewedSearchItemForeignKeys, lastViewedSearchItemIndices)
                            val existingLastViewedSearchItem: TableInfo = TableInfo.read(connection, "last_viewed_search_item")
                            if (!lastViewedSearchItemInfo.equals(other = existingLastViewedSearchItem)) {
                                return ValidationResult(
                                    false,
                                    "last_viewed_search_item(ch.srf.meteo.data.source.db.search.LastViewedSearchItemEntity).\n Expected:\n" + lastViewedSearchItemInfo + "\n Found:\n" + existingLastViewedSearchItem
                                )
                            } else {
                                // All six tables matched, so validation passes with no message.
                                return ValidationResult(true, null)
                            }
                        }
                    }
                }
            }
        }
    }
}
