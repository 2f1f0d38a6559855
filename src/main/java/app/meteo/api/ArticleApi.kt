/*
 * Retrofit endpoints fetching one MeteoArticle inside a Response, so callers check HTTP status
 * before reading the body.
 */
package app.meteo.api

import retrofit2.http.GET
import retrofit2.http.Path
import ch.srf.meteo.data.meteo.model.MeteoArticle
import retrofit2.Response

interface ArticleApi {

  @GET("articles/latest")
  suspend fun getLatestArticle(): Response<MeteoArticle>

  /**
   * Date parts go into the path as given.
   */
  @GET("articles/{year}/{month}/{day}")
  suspend fun getArticleByDate(
    @Path("year") year: String,
    @Path("month") month: String,
    @Path("day") day: String
  ): Response<MeteoArticle>
}
