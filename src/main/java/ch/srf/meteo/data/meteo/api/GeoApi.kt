package ch.srf.meteo.data.meteo.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import ch.srf.meteo.data.meteo.model.MeteoGeolocation
import ch.srf.meteo.data.meteo.model.MeteoGeolocationName

import com.squareup.moshi.Json

import java.math.BigDecimal

import retrofit2.Response

/**
 * Calls return Response instead of throwing on a non-2xx status, so callers must check
 * isSuccessful before reading the body. A null optional argument leaves its query parameter out of
 * the URL.
 */
interface GeoApi {

    /**
     * Get geolocation by ID
     *
     * Returns a single geolocation
     *
     * @param geolocationId Identifier of the geolocation you are looking for
     * @return [Response]<[MeteoGeolocation]>
     */
    @GET("geolocations/{geolocationId}")
    suspend fun getGeolocation(@Path("geolocationId") geolocationId: String): Response<MeteoGeolocation>

    /**
     * Show geolocations
     *
     * Returns a list of geolocations
     *
     * @param latitude The latitude of the desired geolocation.
     * @param longitude The longitude of the desired geolocation.
     * @param region The region of the desired geolocation. (optional)
     * @param limit How many geolocations to return at one time (optional)
     * @return [Response]<[List]<[MeteoGeolocation]>>
     */
    @GET("geolocations")
    suspend fun getGeolocations(@Query("latitude") latitude: BigDecimal, @Query("longitude") longitude: BigDecimal, @Query("region") region: RegionGetGeoLocations?, @Query("limit") limit: kotlin.Int?): Response<List<MeteoGeolocation>>

    /**
     * Get geolocation names
     *
     * Returns a list of geolocation names
     *
     * @param limit How many geolocations to return at one time (optional)
     * @param region The region of the desired geolocation. (optional)
     * @param name Name of the geolocation (optional)
     * @param zip Zip code of the geolocation (optional)
     * @param query Free search query (optional)
     * @return [Response]<[List]<[MeteoGeolocationName]>>
     */
    @GET("geolocationNames")
    suspend fun getGeolocationNames(@Query("limit") limit: kotlin.Int?, @Query("region") region: RegionGetGeoLocationNames?, @Query("name") name: String?, @Query("zip") zip: kotlin.Int?, @Query("query") query: String?): Response<List<MeteoGeolocationName>>

    /**
     * Values: ch,global
     */
    enum class RegionGetGeoLocationNames(val value: kotlin.String) {

        // The @Json names equal value, so serialized JSON and value agree; keep them in step when
        // adding a region.
        @Json(name = "ch")
        CH("ch"),

        @Json(name = "global")
        GLOBAL("global");
    }

    /**
     * Values: ch,global
     */
    enum class RegionGetGeoLocations(val value: kotlin.String) {

        /**
         * Same constants as RegionGetGeoLocationNames but a separate type, so a region added here
         * is not accepted by getGeolocationNames.
         */
        @Json(name = "ch")
        CH("ch"),

        @Json(name = "global")
        GLOBAL("global");
    }
}
