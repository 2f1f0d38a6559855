/*
 * Preloads images into Coil's memory and disk caches, with one concurrent load per URI, each keyed
 * by its URI string so later requests using that key can be served from cache.
 */
package ch.srf.meteo.feature.rain

import android.content.Context
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import java.net.URI
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class BitmapPreloader(val context: Context) {
    /**
     * coroutineScope suspends until every launched load finishes; a null list launches nothing and
     * returns at once.
     */
    suspend fun preloadBitmaps(uris: ArrayList<URI>?) = coroutineScope {
        uris?.let { it.toList() }?.forEachIndexed { _, uri ->
            launch {
                val imageLoader = Coil.imageLoader(context)
                // The URI string is used as data and as both cache keys
                val request = ImageRequest.Builder(context)
                    .data(uri.toString())
                    .memoryCacheKey(uri.toString())
                    .diskCacheKey(uri.toString())
                    .allowHardware(false)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .build()
                // The returned result is not used; only the cache entries matter here.
                imageLoader.execute(request)
            }
        }
    }
}
