package ch.srf.android.tracking.udp

import ch.srf.android.tracking.metadata.AppMetaData
import ch.srf.android.tracking.metadata.toUserAgent

import com.google.android.gms.internal.measurement.t1_2

import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Each call builds a fresh OkHttpClient and Retrofit instance, and nothing is shared between
 * services.
 */
object UdpModule {
	fun provideUdpService(
			converterFactory: Converter.Factory,
			appMetaData: AppMetaData,
			udpConfig: UdpConfig
	): UdpService =
			Retrofit.Builder().apply {
				// Retrofit rejects a base URL without a trailing slash, and https is fixed here
				// regardless of the configured host.
				baseUrl("https://${udpConfig.host}/")
				addConverterFactory(converterFactory)
				client(
						OkHttpClient.Builder().apply {
							t1_2.b(
									this,
									appMetaData.toUserAgent(listOf("ch.srf.android.tracking"))
							)
						}.build()
				)
			}
					.build()
					.create(UdpService::class.java)
}
