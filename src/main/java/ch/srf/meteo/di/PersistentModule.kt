/*
 * Supplies the Room-backed persistence layer to Dagger. One PersistentDataBase named persistent-db
 * is built with the PERSISTENT_DATABASE_MIGRATIONS array, and the widget, forecast and
 * recent-search providers read their DAOs from that same instance. The migration executor instead
 * combines the DataBase type with SrfWeatherRepository.
 */
package ch.srf.meteo.di

import android.content.Context
import androidx.room.Room
import ch.srf.meteo.data.remote.SrfWeatherRepository
import ch.srf.meteo.persistent.ForecastDataSource
import ch.srf.meteo.persistent.ForecastDataSourceImpl
import ch.srf.meteo.persistent.LocationWidgetDataSource
import ch.srf.meteo.persistent.LocationWidgetDataSourceImpl
import ch.srf.meteo.persistent.PERSISTENT_DATABASE_MIGRATIONS
import ch.srf.meteo.persistent.PersistentDataBase
import ch.srf.meteo.persistent.RecentSearchDao
import ch.srf.meteo.persistent.migration.SearchWeatherLocationMigrationExecutor
import ch.srf.meteo.sql.DataBase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class PersistentModule () {

    @Provides
    @Singleton
    fun provideLocationWidgetDataSource(database: PersistentDataBase): LocationWidgetDataSource {
        return LocationWidgetDataSourceImpl(database.locationWidgetDao())
    }

    @Provides
    @Singleton
    fun provideForecastDataSource(database: PersistentDataBase): ForecastDataSource {
        // The forecast source shares the widget DAO with the widget source.
        return ForecastDataSourceImpl(database.locationWidgetDao(), database.forecastDao())
    }

    @Provides
    @Singleton
    fun providePerisistentDataBase(application: Context): PersistentDataBase {
        // Room applies the spread migrations when it opens a database at an older version; if a
        // needed step is missing, opening fails, since no destructive fallback is set.
        return Room.databaseBuilder(
            application,
            PersistentDataBase::class.java,
            "persistent-db"
        )
            .addMigrations(*PERSISTENT_DATABASE_MIGRATIONS)
            .build()
    }

    @Provides
    @Singleton
    fun provideRecentSearchDao(database: PersistentDataBase): RecentSearchDao {
        return database.recentSearchDao()
    }

    @Provides
    @Singleton
    fun providesSearchWeatherLocationMigrationExecutor(
        database: DataBase,
        repository: SrfWeatherRepository
    ) = SearchWeatherLocationMigrationExecutor(database, repository)
}
