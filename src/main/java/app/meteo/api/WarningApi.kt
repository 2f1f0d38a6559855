/*
 * Retrofit endpoint fetching the warnings for one id as a list wrapped in a Response.
 */
package app.meteo.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import ch.srf.meteo.data.meteo.model.MeteoWarning
import retrofit2.Response

interface WarningApi {

  /**
   * A null geoJson leaves the query parameter out.
   */
  @GET("warning/id/{id}")
  suspend fun getWarningById(
    @Path("id") id: String,
    @Query("geoJson") geoJson: Boolean?
  ): Response<List<MeteoWarning>>
}
