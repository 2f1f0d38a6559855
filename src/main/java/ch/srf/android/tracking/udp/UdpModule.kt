/*
 * Builds a Retrofit UdpService over HTTPS against the configured host, using the given converter
 * and an OkHttp client that sets the User-Agent header on every request.
 */
package ch.srf.android.tracking.udp

import ch.srf.android.tracking.metadata.AppMetaData
import ch.srf.android.tracking.metadata.toUserAgent

import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.Retrofit

object UdpModule {
	fun provideUdpService(
			converterFactory: Converter.Factory,
			appMetaData: AppMetaData,
			udpConfig: UdpConfig
	): UdpService =
			Retrofit.Builder().apply {
				baseUrl("https://${udpConfig.host}/")
				addConverterFactory(converterFactory)
				client(
						OkHttpClient.Builder().apply {
							// Computed once when the service is built and reused by every request.
							val userAgent = appMetaData.toUserAgent(listOf("ch.srf.android.tracking"))
							addInterceptor { chain ->
								chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent.value).build())
							}
						}.build()
				)
			}
					.build()
					.create(UdpService::class.java)
}
