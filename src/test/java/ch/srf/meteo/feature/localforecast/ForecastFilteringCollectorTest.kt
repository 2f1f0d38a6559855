/*
 * Checks that ForecastFilteringCollector passes only usable places on to its downstream collector.
 * The downstream here is a FlowCollector that records each value it receives.
 */
package ch.srf.meteo.feature.localforecast

import app.weather.Coordinates
import app.weather.Latitude
import app.weather.LocationForecast
import app.weather.LocationId
import app.weather.LocationName
import app.weather.Longitude
import app.weather.WeatherLocation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The local forecast only takes a place whose forecast has days, hours and three-hour blocks. */
class ForecastFilteringCollectorTest {

    @Test
    fun placeWithoutForecastDaysIsDroppedAndNoPlacePassesAsNull() = runBlocking {
        val passed = mutableListOf<WeatherLocation?>()
        val collector = ForecastFilteringCollector(FlowCollector { passed += it })
        // All three forecast lists are empty, so this place has no days and must not reach the
        // downstream.
        val withoutDays = WeatherLocation(
            LocationId("8001"), LocationName("Bern"), null, emptyList(), null, null, false,
            LocationForecast(emptyList(), emptyList(), emptyList()), null,
            Coordinates(Latitude(46.9), Longitude(7.4)), false, null,
        )

        collector.emit(withoutDays)
        collector.emit(null)

        // Only the null passes through; the empty place is dropped rather than turned into null.
        assertEquals(listOf<WeatherLocation?>(null), passed)
    }
}
