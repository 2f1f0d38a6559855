package ch.srf.meteo.feature.rain

import android.content.Context
import c5.b_2
import coil.request.CachePolicy
import d5.g_2
import java.net.URI
import kotlin.collections.q_2
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class BitmapPreloader(val context: Context) {
    /**
     * coroutineScope returns only after every launched request coroutine has finished.
     */
    suspend fun preloadBitmaps(uris: ArrayList<URI>?) = coroutineScope {
        // A null list launches nothing, and each URI gets its own coroutine so the requests run
        // concurrently.
        uris?.let { q_2.R(it) }?.forEachIndexed { _, uri ->
            launch {
                val imageLoader = coil.a_2.a(context)
                // The URI string is used as data and as both cache keys
                val request = g_2(context).apply {
                    e = b_2(uri.toString())
                    f = uri.toString()
                    c = uri.toString()
                    m = false
                    o = CachePolicy.ENABLED
                    p = CachePolicy.ENABLED
                }.a()
                imageLoader.b(request)
            }
        }
    }
}
