package ch.srf.meteo.data.location

import ch.srf.android.network.NetworkListener
import ch.srf.meteo.data.meteo.api.GeoApi
import response.unwrapBody
import app.weather.Coordinates
import ch.srf.meteo.data.meteo.model.MeteoGeolocation
import ch.srf.meteo.data.meteo.model.MeteoGeolocationName
import app.weather.SearchItem

class RestGeoLocationRepository(
    private val reporter: NetworkListener,
    private val geoApi: GeoApi,
) {
    /**
     * Failures come back as LocationUnavailable, not as exceptions.
     */
    suspend fun fetchGeoLocation(coordinates: Coordinates): LocationState =
        catchNetworkExceptions {
            fetchGeoLocationBlock(coordinates)
        }

    /**
     * Unlike the other calls here, failures are reported and then rethrown, so callers must catch
     * them.
     */
    suspend fun getGeoLocationNames(query: String): List<*> =
        catchErrors({
            geoApi.getGeolocationNames(20, null, null, null, query)
                .unwrapBody<List<*>>()
        }, { reporter.report(it); throw it })

    /**
     * The geolocation with this id; failures come back as LocationUnavailable.
     */
    suspend fun fetchGeoLocation(geolocationId: String): LocationState =
        catchNetworkExceptions {
            LocationFound(geoApi.getGeolocation(geolocationId).unwrapBody<MeteoGeolocation>())
        }

    /**
     * The places whose names match the query, as search items; names without a geolocation are
     * left out. Failures are reported and rethrown, as in getGeoLocationNames.
     */
    suspend fun search(query: String): List<SearchItem> =
        getGeoLocationNames(query)
            .filterIsInstance<MeteoGeolocationName>()
            .mapNotNull { name -> name.geolocation?.let { name.toSearchItem(it) } }

    // The geolocation nearest to the coordinates; none found is an unavailable location state.
    private suspend fun fetchGeoLocationBlock(coordinates: Coordinates): LocationState =
        geoApi.getGeolocations(coordinates.lat.value.toBigDecimal(), coordinates.lon.value.toBigDecimal(), null, 1)
            .unwrapBody<List<MeteoGeolocation>>()
            .firstOrNull()
            ?.let(::LocationFound)
            ?: LocationUnavailable()

    // Reports any failure and falls back to an unavailable location state.
    private suspend fun catchNetworkExceptions(block: suspend () -> LocationState): LocationState =
        catchErrors(block)
        { reporter.report(it); LocationUnavailable() }
}
