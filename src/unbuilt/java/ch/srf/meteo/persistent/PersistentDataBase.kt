package ch.srf.meteo.persistent

import androidx.room.Database
import androidx.room.RoomDatabase
import javax.inject.Singleton

@Database(
    entities = [ForecastHourEntity::class, ForecastDayEntity::class, RecentSearchEntity::class, WeatherLocationEntity::class, LocationWidgetEntity::class],
    version = 6,
    exportSchema = false
)
@Singleton
abstract class PersistentDataBase : RoomDatabase() {
    abstract fun forecastDao(): ForecastDao
    abstract fun recentSearchDao(): RecentSearchDao
    abstract fun weatherLocationDao(): WeatherLocationDao
    abstract fun locationWidgetDao(): LocationWidgetDao
}
