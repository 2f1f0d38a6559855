package headlineapi

import ch.srf.meteo.data.headlinedata.model.HeadlineDataHeadlineTeaser
import retrofit2.Response
import retrofit2.http.GET

/**
 * The forecast texts' headline teasers, read under the texts' base URL. The path is assumed: no
 * other file names it.
 */
interface HeadlineTeaserApi {
    @GET("headline")
    suspend fun getHeadlineTeasers(): Response<List<HeadlineDataHeadlineTeaser>>
}
