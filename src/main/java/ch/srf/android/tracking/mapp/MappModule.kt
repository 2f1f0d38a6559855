/*
 * Wires the Mapp tracking objects by hand: a MappService backed by its own OkHttp client, which
 * stamps every request with the app's user agent, and a MappClient wrapping that service, the
 * config and a UTC clock.
 */
package ch.srf.android.tracking.mapp

import ch.srf.android.tracking.metadata.AppMetaData
import ch.srf.android.tracking.metadata.toUserAgent
import java.time.Clock
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.create

public object MappModule {
  fun provideMappClient2(
    service: MappService,
    config: MappConfig,
  ): MappClient {
    // systemUTC gives times in UTC whatever the device's time zone.
    val clock = Clock.systemUTC()
    return MappClient(service, config, clock)
  }

  fun provideMappService(
    converterFactory: Converter.Factory,
    appMetaData: AppMetaData,
    mappConfig: MappConfig,
  ): MappService {
    val userAgent = appMetaData.toUserAgent(listOf("ch.srf.android.tracking"))
    val clientBuilder = OkHttpClient.Builder()
    // build() runs after this call, so the user agent header is part of the client.
    clientBuilder.addInterceptor { chain ->
      chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent.value).build())
    }
    val client = clientBuilder.build()
    // Retrofit rejects a base URL that does not end in a slash, and the service paths start with
    // one, so they resolve against the host root.
    val retrofit = Retrofit.Builder()
        .baseUrl("https://${mappConfig.host}/")
        .addConverterFactory(converterFactory)
        .callFactory(client)
        .build()
    return retrofit.create()
  }
}
