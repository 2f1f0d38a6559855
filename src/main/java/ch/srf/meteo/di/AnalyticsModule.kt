/*
 * Tells Dagger to build a single Analytics per component, wrapping the TrackingRepository that
 * Dagger supplies.
 */
package ch.srf.meteo.di

import ch.srf.meteo.data.remote.TrackingRepository
import ch.srf.meteo.tracking.Analytics
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AnalyticsModule {
    @Singleton
    @Provides
    fun provideAnalytics(trackingRepository: TrackingRepository): Analytics {
        return Analytics(trackingRepository)
    }
}
