/*
 * Retrofit endpoint fetching the week forecast for one forecast point, keyed by geolocation id and
 * wrapped in a Response.
 */
package app.meteo.api

import retrofit2.http.GET
import retrofit2.http.Path
import ch.srf.meteo.data.meteo.model.MeteoForecastPointWeek
import retrofit2.Response

interface ForecastApi {
  @GET("forecastpoint/{geolocationId}")
  suspend fun getForecastPointWeek(@Path("geolocationId") geolocationId: String): Response<MeteoForecastPointWeek>
}
