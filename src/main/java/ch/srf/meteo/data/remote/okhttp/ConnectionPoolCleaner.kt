/*
 * Evicts the idle pooled connections of the injected OkHttpClient each time execute runs.
 */
package ch.srf.meteo.data.remote.okhttp

import javax.inject.Inject
import okhttp3.OkHttpClient

class ConnectionPoolCleaner @Inject constructor(
    private val client: OkHttpClient
) {
    fun execute() {
        client.connectionPool.evictAll()
    }
}
