package ch.srf.android.teaser.aron.api

import ch.srf.android.teaser.aron.model.AronMobilePageViewV2
import ch.srf.android.teaser.aron.model.AronMobileTeaser
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The content API's mobile endpoints the app uses: a page's teaser collections and
 * one article teaser, each by URN.
 */
interface MobileApi {
    @GET("app/api/mobileapi/pageviewv2")
    suspend fun getAppApiMobileapiPageviewv2(@Query("urn") urn: String): Response<AronMobilePageViewV2>

    @GET("app/api/mobileapi/articleteaser")
    suspend fun getAppApiMobileapiArticleteaser(@Query("urn") urn: String): Response<AronMobileTeaser>
}
