package headlineapi

import ch.srf.meteo.data.headlinedata.model.HeadlineDataHeadlineTeaser
import retrofit2.Response
import retrofit2.http.GET

/**
 * Written from its callers (SwitchingProvider, MeteoHeadlineTeaserRepository): the forecast texts'
 * headline teasers, read under the texts' base URL. The path is not named by the tree.
 */
interface HeadlineTeaserApi {
    @GET("headline")
    suspend fun getHeadlineTeasers(): Response<List<HeadlineDataHeadlineTeaser>>
}
