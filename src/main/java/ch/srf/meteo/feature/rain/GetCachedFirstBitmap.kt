/*
 * Gives a composable a bitmap for a URI, filled in asynchronously and held as Compose state. The
 * first composition returns null, and the caller recomposes once the effect assigns a bitmap. The
 * effect checks Coil's memory cache, then decodes the disk cache snapshot, and only then runs a
 * full image request. All three steps use the URI's string as the key, so a bitmap loaded once is
 * found by the cache lookups on later calls.
 */
package ch.srf.meteo.feature.rain

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.core.graphics.drawable.toBitmapOrNull

import coil.imageLoader
import coil.memory.MemoryCache
import coil.request.ImageRequest

import java.io.FileInputStream
import java.net.URI

@Composable
fun getCachedFirstBitmap(
    context: Context,
    uri: URI?,
): Bitmap? {
    // remember keeps the last bitmap across recompositions, so the lookup is not repeated on every
    // recomposition.
    var selectedBitmap by remember { mutableStateOf<Bitmap?>(null) }
    // Keyed on uri, so a new URI cancels the running lookup and starts a fresh one; the old bitmap
    // stays visible until the new one is assigned.
    LaunchedEffect(uri) {
        // Try the memory cache first, then the disk cache, and only then load the image.
        val memoryCachedBitmap =
            context.imageLoader.memoryCache
                ?.get(MemoryCache.Key(uri.toString()))
                ?.bitmap
        if (memoryCachedBitmap != null) {
            selectedBitmap = memoryCachedBitmap
            return@LaunchedEffect
        }

        val diskCachedBitmap =
            context.imageLoader.diskCache
                ?.get(uri.toString())
                ?.use { snapshot ->
                    try {
                        // decodeStream returns null for data it cannot decode, and that null falls
                        // through to the full load.
                        FileInputStream(snapshot.data.toFile()).use { BitmapFactory.decodeStream(it) }
                    } catch (e: Exception) {
                        // Any failure to open or read the snapshot file counts as a cache miss
                        // rather than ending the effect.
                        null
                    }
                }
        if (diskCachedBitmap != null) {
            selectedBitmap = diskCachedBitmap
            return@LaunchedEffect
        }

        // With hardware bitmaps disabled, the drawable can be turned into an ordinary bitmap; a
        // failed request with no drawable leaves the state null.
        selectedBitmap = context.imageLoader.execute(
            ImageRequest.Builder(context)
                .memoryCacheKey(uri.toString())
                .diskCacheKey(uri.toString())
                .data(uri.toString())
                .allowHardware(false)
                .build(),
        ).drawable?.toBitmapOrNull()
    }
    return selectedBitmap
}
