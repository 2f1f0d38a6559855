/*
 * OkHttp interceptor that attaches a fixed API key to every outgoing request, as a query
 * parameter, a header or a cookie depending on location; any other location lets the request
 * through unchanged.
 */
package ch.srf.meteo.data.meteomap.auth

import java.io.IOException
import java.net.URI
import java.net.URISyntaxException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ApiKeyAuth(private val location: kotlin.String = "", private val paramName: kotlin.String = "", private var apiKey: kotlin.String = "") : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var newRequest: Request? = null

        when (location) {
            "query" -> {
                val newQuery = request.url.toUri().query
                val paramPart = "$paramName=$apiKey"
                // Appends to any existing query with an ampersand, so a=1 becomes
                // a=1&paramName=apiKey; with no query, the parameter stands alone.
                val newQueryWithParam: String = newQuery?.let { "$it&$paramPart" } ?: paramPart
                try {
                    val newUri = request.url.toUri()
                    // The multi-argument URI constructor quotes illegal characters in the key. A
                    // syntax failure is rethrown as IOException because that is the checked type
                    // intercept may throw.
                    val rawUri = URI(newUri.scheme, newUri.authority, newUri.path, newQueryWithParam, newUri.fragment)
                    val builder = request.newBuilder()
                    builder.url(rawUri.toURL())
                    newRequest = builder.build()
                } catch (e: URISyntaxException) {
                    throw IOException(e)
                }
            }
            "header" -> {
                val builder = request.newBuilder()
                builder.addHeader(paramName, apiKey)
                newRequest = builder.build()
            }
            "cookie" -> {
                val builder = request.newBuilder()
                // addHeader adds a separate Cookie header instead of merging the key into an
                // existing one.
                builder.addHeader("Cookie", "$paramName=$apiKey")
                newRequest = builder.build()
            }
        }
        return chain.proceed(newRequest ?: request)
    }
}
