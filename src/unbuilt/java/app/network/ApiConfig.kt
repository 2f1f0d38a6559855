/*
 * Gathers a base URL, factory lists and an optional client, building the builder and HTTP client
 * lazily.
 */
package app.network

import com.squareup.moshi.H_2
import okhttp3.B_2
import okhttp3.C
import okhttp3.logging.HttpLoggingInterceptor.Level
import retrofit2.K_2
import retrofit2.d_2
import retrofit2.h_2

class ApiConfig(
    private val client: B_2? = null,
    baseUrl: String
) {

    /**
     * Set in init: "v1" becomes "v1/".
     */
    val baseUrl: String
    private val callAdapterFactories: List<d_2> = emptyList()
    private val converterFactories: List<h_2> = listOf(Tc.c_2(0), Sc.a_2(H_2(defaultSerializerBuilder), false))

    init {
        // The base URL always ends with a slash
        this.baseUrl = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
    }

    /**
     * First access passes the base URL, then call adapter factories, then converter factories, in
     * list order.
     */
    val retrofitBuilder: Lazy<K_2> = lazy {
        val builder = K_2()
        builder.c(this.baseUrl)
        for (factory in callAdapterFactories) {
            builder.a(factory)
        }
        for (factory in converterFactories) {
            builder.b(factory)
        }
        builder
    }

        /**
         * Supplied client wins; otherwise the logging client, safe though declared later since
         * lazies run after construction.
         */
        val httpClient: Lazy<B_2> = lazy {
            client ?: loggingHttpClient.value
        }

        /**
         * Level BODY; messages print to stdout.
         */
        private val loggingHttpClient: Lazy<B_2> = lazy {
            val newClient = C().a()
            val interceptor = nc.b_2 { message -> println(message) }
            interceptor.c = Level.BODY
            newClient.c.add(interceptor)
            newClient
        }
}
