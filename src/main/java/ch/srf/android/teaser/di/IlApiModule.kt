/*
 * Builds the IlApi Retrofit service from the IL base URL, the shared converter factory and an
 * OkHttp client made from the IL-qualified builder.
 */
package ch.srf.android.teaser.di

import ch.srf.android.teaser.IlApi
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

object IlApiModule {

    /**
     * Each call builds a new OkHttpClient from the builder it is given.
     */
    fun provideIlApi(
        converterFactory: Converter.Factory,
        @IlBaseUrl ilBaseUrl: String,
        @IlOkHttpClientBuilder clientBuilder: OkHttpClient.Builder,
    ): IlApi =
        Retrofit.Builder()
            .baseUrl(ilBaseUrl)
            .addConverterFactory(converterFactory)
            .client(clientBuilder.build())
            .build()
            .create(IlApi::class.java)
}
