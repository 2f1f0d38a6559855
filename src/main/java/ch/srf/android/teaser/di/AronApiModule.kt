/*
 * Builds one ApiClient from the teaser OkHttp builder and the teaser base URL and tags it with
 * AaronApiClient. provideMobileApi then asks that tagged client to create the MobileApi service.
 */
package ch.srf.android.teaser.di

import ch.srf.android.teaser.aron.api.MobileApi
import ch.srf.android.teaser.aron.infrastructure.ApiClient
import okhttp3.OkHttpClient

object AronApiModule {

    @AaronApiClient
    fun provideApiClient(
        @TeaserOkHttpClientBuilder httpClientBuilder: OkHttpClient.Builder,
        @TeaserBaseUrl teaserBaseUrl: String,
    ): ApiClient =
        ApiClient(
            teaserBaseUrl,
            httpClientBuilder,
        )

    /**
     * The qualifier ensures this receives the client from provideApiClient.
     */
    fun provideMobileApi(@AaronApiClient apiClient: ApiClient): MobileApi =
        apiClient.createService(MobileApi::class.java)
}
