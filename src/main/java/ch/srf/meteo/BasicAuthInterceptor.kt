package ch.srf.meteo

import ch.srf.meteo.data.remote.okhttp.BasicAuthTestInterceptor
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the test servers' basic-auth credentials, the same ones the older version's test
 * interceptor sends (the HTTP client builders add it only while the DEV environment is selected).
 */
class BasicAuthInterceptor : Interceptor {
    private val auth: String by lazy {
        Credentials.basic(BasicAuthTestInterceptor.USER, BasicAuthTestInterceptor.PWD)
    }

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Authorization", auth).build())
}
