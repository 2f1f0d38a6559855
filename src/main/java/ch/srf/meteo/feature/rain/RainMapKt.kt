/*
 * Draws the rain radar map in Compose and adds its frames to the MapLibre style as image overlays.
 * RainMap shows MeteoMap when controls are enabled and hands it a remembered RainMapStyleCallback
 * built from the frames. When frames is null it covers the map with a translucent "unavailable"
 * message. upsertMapLayer adds an image source and raster layer the first time a layer id is seen,
 * and afterwards only swaps the image, which getBitmap loads through Coil with memory and disk
 * caching keyed by the URI. toLatLngQuad turns bounds into the corner quad the image source needs.
 */
package ch.srf.meteo.feature.rain

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.geo.Bounds
import androidx.core.graphics.drawable.toBitmap
import app.weather.WeatherLocation
import app.map.legend.TimeLineFrame
import app.map.legend.TimeLineFrameLayer
import ch.srf.meteo.R
import ch.srf.meteo.feature.common.map.EmptyMap
import ch.srf.meteo.feature.common.map.MapUiSettings
import ch.srf.meteo.feature.common.map.MeteoMap
import ch.srf.meteo.feature.common.scaffold.UpTopBar
import ch.srf.meteo.isLargeScreen
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import java.net.URI
import java.time.Duration
import java.time.OffsetDateTime
import kotlin.coroutines.cancellation.CancellationException
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.geometry.LatLngQuad
import org.maplibre.android.maps.Style
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.layers.RasterLayer
import org.maplibre.android.style.sources.ImageSource

@Composable
fun RainMap(frames: List<TimeLineFrameLayer>?, mapState: MapUiSettings, showControls: Boolean, modifier: Modifier, showTimeline : Boolean, isLoading: Boolean, showLegend : Boolean = false, favorites : List<WeatherLocation>, onError: (Exception) -> Unit = {}) {

    val isLargeScreen = isLargeScreen()
    Box(modifier = modifier,
        contentAlignment = Alignment.TopStart) {
        if (showControls) {
            Box(modifier = Modifier.fillMaxSize().align(Alignment.Center)) {
                val context = LocalContext.current
                val coroutineScope = rememberCoroutineScope()
                // The callback is rebuilt only when frames, scope, context or onError change, so
                // recomposition otherwise keeps the same instance.
                val styleCallback = remember(frames, coroutineScope, context, onError) { RainMapStyleCallback(frames, coroutineScope, context, onError) }
                // Arguments are positional; showLegend is passed negated.
                MeteoMap(mapState, isLoading, Modifier, stringResource(id = R.string.rain_content_description), !showLegend, showTimeline, isLargeScreen, favorites, onError, styleCallback)
            }
        } else {
            // With controls hidden, a placeholder map with a no-op callback takes the map's place.
            EmptyMap({})
        }

        // Only a null list shows the message; an empty list shows the map with no overlay text.
        if (frames == null) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.7f), RectangleShape)
                    .padding(16.dp), contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.rain_unavailable_message),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Medium)
                )
            }
        }
    }
}

@Composable
fun RainMapTopBar(onUpClick: () -> Unit, onInfoClick: () -> Unit, modifier: Modifier = Modifier) {
    // The title is empty; the info button is the only action.
    UpTopBar(modifier = modifier, title = {}, actions = {
        IconButton(onClick = { onInfoClick.invoke() }) {
            Icon(imageVector = Icons.Default.Info, contentDescription = null)
        }
    }, clickHandler = onUpClick)
}

/**
 * The first call for a layerId adds the image source and raster layer. Later calls only replace
 * the image, so bounds, opacity and layer position come from the first call. Cancellation is
 * rethrown; every other Throwable is passed to onError wrapped in an Exception and is not rethrown.
 */
suspend fun upsertMapLayer(style: Style, context: Context, layerId :String, bounds: Bounds, opacity: Float, beforeLayerId : String?, afterLayerId : String?, imageUri: URI, onError: (Exception) -> Unit) {
    try {
        // If the style is not fully loaded, the call returns without changing anything and without
        // calling onError.
        if (style.isFullyLoaded) {
            // The source id is derived from the layer id, for example "rain_1" gives
            // "rain_1_source"; whether that source exists decides between adding and updating.
            val sourceId = "${layerId}_source"
            var source = style.getSource(sourceId)
            if (source == null) {
                val coordinates = toLatLngQuad(bounds)
                // On first add, MapLibre loads the image from the URI itself; getBitmap is used
                // only on later updates.
                source = ImageSource(sourceId, coordinates, imageUri)
                style.addSource(source)
                val layer = RasterLayer(layerId, source.id).apply {
                    withProperties(
                        PropertyFactory.rasterResampling("nearest"),
                        PropertyFactory.rasterOpacity(opacity)
                    )
                }
                // beforeLayerId wins when both are given; when both are null, only the source is
                // added and no layer is added.
                if (beforeLayerId != null) {
                    style.addLayerBelow(layer, beforeLayerId)
                } else {
                    afterLayerId?.let {
                        style.addLayerAbove(layer, it)
                    }
                }

            } else {
                source = style.getSource(sourceId)
                // A source with this id that is not an ImageSource is left untouched.
                if (source is ImageSource) {
                    val bitmap = getBitmap(context, imageUri)
                    // A null bitmap leaves the previous image in place.
                    bitmap?.let {
                        source.setImage(it)
                    }
                }
            }
        }
    } catch (ex : CancellationException) {
        // Rethrowing keeps cancellation of the calling coroutine working instead of reporting it
        // as an error.
        throw ex
    } catch (ex : Throwable) {
        onError(Exception("Skipped layer update due to style loading", ex))
    }
}

/**
 * Loads the URI through Coil's shared image loader and returns it as a Bitmap, or null when no
 * drawable results.
 */
suspend fun getBitmap(context: Context,  uri: URI): Bitmap? {
    val loader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(uri.toString())
        .memoryCacheKey(uri.toString())
        .diskCacheKey(uri.toString())
        .allowHardware(false)
        .memoryCachePolicy(CachePolicy.ENABLED)
        .diskCachePolicy(CachePolicy.ENABLED)
        .build()

    // No error drawable is set, so a failed load leaves drawable null and the function returns
    // null.
    val result = loader.execute(request)
    return result.drawable?.let { drawable ->
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        // a BitmapDrawable without a bitmap cannot be converted
        if (drawable is BitmapDrawable && drawable.bitmap == null) {
            null
        } else {
            drawable.toBitmap(width, height)
        }
    }
}

/**
 * Corners go top-left, top-right, bottom-right, bottom-left as LatLng(latitude, longitude); for
 * example, north 48, south 45, west 5 and east 11 give (48,5), (48,11), (45,11), (45,5).
 */
fun toLatLngQuad(bounds: Bounds) = LatLngQuad(
   LatLng(bounds.north, bounds.west),
   LatLng(bounds.north, bounds.east),
   LatLng(bounds.south, bounds.east),
   LatLng(bounds.south, bounds.west)
)
