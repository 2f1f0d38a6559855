package meteoclient

import app.meteo.MeteoSerializer
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The forecast API's Retrofit client over the
 * shared HTTP client builder, creating the API interfaces (geo, forecast, warnings, articles).
 */
class MeteoApiClient(private val clientBuilder: OkHttpClient.Builder, private val baseUrl: String) {
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(MeteoSerializer.moshi))
            .callFactory(clientBuilder.build())
            .build()
    }

    fun <S> create(serviceClass: Class<S>): S = retrofit.create(serviceClass)
}
