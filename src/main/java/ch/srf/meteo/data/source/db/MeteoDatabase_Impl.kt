package ch.srf.meteo.data.source.db

import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import javax.annotation.processing.Generated
import kotlin.reflect.KClass
import androidx.room.RoomOpenDelegate

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class MeteoDatabase_Impl() : MeteoDatabase() {
  private val weatherLocationDaoLazy: Lazy<WeatherLocationDao> = lazy { WeatherLocationDao_Impl(this) }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = MeteoDatabaseOpenDelegate(this)
    return _openDelegate
  }

  protected override
      fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(
        this,
        _shadowTablesMap,
        _viewTables,
        "location", "day_forecast", "three_hour_forecast", "hour_forecast", "warning",
            "last_viewed_search_item")
  }

  public override fun clearAllTables() {
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration>
      {
    val autoMigrations: MutableList<Migration> = mutableListOf()
    return autoMigrations
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val specs: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return specs
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(key = WeatherLocationDao::class, value = emptyList())
    return _typeConvertersMap
  }

  /** Called by the open delegate once the connection is open; starts invalidation tracking. */
  internal fun internalOnOpen(connection: SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }

  public override fun weatherLocationDao(): WeatherLocationDao {
    return weatherLocationDaoLazy.value
  }
}
