/*
 * Puts one timeline frame's raster image onto a MapLibre style, using the frame's name as the id
 * of both the image source and the raster layer. Calling it again for the same frame name replaces
 * the source's image and coordinates in place. The layer for that name is added only once. The
 * image comes from Coil, and any failure along the way is handed to onError.
 */
package ch.srf.meteo.feature.rain

import android.content.Context
import androidx.core.graphics.drawable.toBitmapOrNull
import app.map.legend.TimeLineFrameLayer
import coil.imageLoader
import coil.request.ImageRequest
import kotlin.coroutines.cancellation.CancellationException
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.geometry.LatLngQuad
import org.maplibre.android.maps.Style
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.layers.RasterLayer
import org.maplibre.android.style.sources.ImageSource

/**
 * For RainMapStyleLoadedListener: loads the frame layer's image through the app's image loader and
 * shows it on the style as an image source with a raster layer, placed below or above the layer ids
 * the frame names. Failures go to onError; cancellation is rethrown.
 */
internal suspend fun updateRainMapLayer(
    style: Style,
    context: Context,
    layerData: TimeLineFrameLayer,
    onError: (Exception) -> Unit,
) {
    try {
        // The URI string is both the data and the memory and disk cache key, so a frame loaded
        // before can come from cache. allowHardware(false) asks for a software bitmap. A missing
        // drawable, or one that yields no bitmap, throws and ends in onError.
        val bitmap = context.imageLoader.execute(
            ImageRequest.Builder(context)
                .memoryCacheKey(layerData.uri.toString())
                .diskCacheKey(layerData.uri.toString())
                .data(layerData.uri.toString())
                .allowHardware(false)
                .build(),
        ).drawable?.toBitmapOrNull() ?: throw IllegalStateException("no image for ${layerData.name}")
        val b = layerData.bounds
        // Corners go clockwise from the north-west: top left, top right, bottom right, bottom
        // left, the order LatLngQuad takes them in.
        val quad = LatLngQuad(
            LatLng(b.north, b.west), LatLng(b.north, b.east),
            LatLng(b.south, b.east), LatLng(b.south, b.west),
        )
        val source = style.getSourceAs<ImageSource>(layerData.name)
        if (source != null) {
            source.setCoordinates(quad)
            source.setImage(bitmap)
        } else {
            style.addSource(ImageSource(layerData.name, quad, bitmap))
        }
        // An existing layer keeps its opacity and position; only a newly added layer gets the
        // frame's opacity and placement.
        if (style.getLayer(layerData.name) == null) {
            val layer = RasterLayer(layerData.name, layerData.name)
                .withProperties(PropertyFactory.rasterOpacity(layerData.opacity))
            // When a frame names both ids, the below id wins and the above id is ignored.
            when {
                layerData.insertBelowLayerId != null -> style.addLayerBelow(layer, layerData.insertBelowLayerId)
                layerData.insertAboveLayerId != null -> style.addLayerAbove(layer, layerData.insertAboveLayerId)
                else -> style.addLayer(layer)
            }
        }
    } catch (e: CancellationException) {
        // This is caught before Exception so that coroutine cancellation still propagates instead
        // of being reported through onError.
        throw e
    } catch (e: Exception) {
        onError(e)
    }
}
