package forecasttextclient

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The forecast texts' client, handing out its HTTP client builder and a Retrofit builder on the
 * texts' base URL.
 */
class ForecastTextApiClient(clientBuilder: OkHttpClient.Builder, baseUrl: String) {
    val client: Lazy<OkHttpClient.Builder> = lazyOf(clientBuilder)

    val retrofitBuilder: Lazy<Retrofit.Builder> = lazy {
        Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .addConverterFactory(MoshiConverterFactory.create())
    }
}
