/*
 * Adds an HTTP Basic Authorization header to OkHttp requests only when the app type read from
 * prefs is ACCEPTANCE and the request URL begins with AUTH_BASE_URL; every other request is passed
 * on unchanged.
 */
package ch.srf.meteo.data.remote.okhttp

import ch.srf.meteo.enums.AppType
import ch.srf.meteo.util.Prefs
import java.io.IOException
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

class BasicAuthTestInterceptor(private val prefs: Prefs) : Interceptor {

    /**
     * Encoded once on first use, then reused for every matching request.
     */
    private val auth: String by lazy {
        Credentials.basic(USER, PWD)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return if (prefs.getCurrentAppType() == AppType.ACCEPTANCE && chain.request().url.toString()
                .startsWith(AUTH_BASE_URL)
        ) {
            val authRequest = chain.request().newBuilder()
                .addHeader("Authorization", auth)
                .build()
            chain.proceed(authRequest)
        } else {
            chain.proceed(chain.request())
        }
    }

    companion object {
        const val AUTH_BASE_URL = "https://test.weather.example"
        const val USER = "YOUR_USER"
        const val PWD = "YOUR_PASSWORD"
    }

}
