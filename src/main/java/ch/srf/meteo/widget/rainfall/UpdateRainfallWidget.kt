/*
 * Refreshes the rainfall widget by fetching the teaser map metadata, downloading its light and
 * dark images into app-private PNG files, and then storing a new widget state. Pixels live in
 * files with fixed names, while the state holds only the time, the label and the coordinates.
 */
package ch.srf.meteo.widget.rainfall

import android.content.Context
import android.graphics.Bitmap
import androidx.glance.GlanceId
import ch.srf.meteo.data.location.CoordinatesSuccess
import ch.srf.meteo.data.location.LocationSource
import ch.srf.meteo.data.map.usecase.GetRainMapTeaserImage
import ch.srf.meteo.widget.ForecastUpdateDone
import ch.srf.meteo.widget.WidgetMarker
import ch.srf.meteo.widget.NoUpdate
import coil.imageLoader
import coil.request.ImageRequest
import androidx.core.graphics.drawable.toBitmap
import java.io.ByteArrayOutputStream
import java.net.URL

class UpdateRainfallWidget(
    private val mapRepository: GetRainMapTeaserImage,
    private val context: Context,
) {

    /**
     * Loads the URL through Coil's shared image loader, re-encodes the drawable as lossless PNG
     * and overwrites the named file. Returns NoBitmap when Coil yields no drawable, and Saved
     * after writing.
     */
    suspend fun downloadRainMapImageForWidget(url: URL, mapName: String): RainfallMarker {
        val request = ImageRequest.Builder(context)
            .data(url.toString())
            .build()
        val result = context.imageLoader.execute(request)
        val drawable = result.drawable ?: return NoBitmap
        val preview = drawable.toBitmap()
        with(ByteArrayOutputStream()) {
            preview.compress(Bitmap.CompressFormat.PNG, 100, this)
            context.openFileOutput(mapName, Context.MODE_PRIVATE).use {
                it.write(this.toByteArray())
            }
        }
        return Saved
    }

    suspend fun invoke(
        nowcastingMaps: List<GlanceId>,
        position: LocationSource,
    ): WidgetMarker {
        // With no placed widgets, no network work is done.
        if (nowcastingMaps.isEmpty()) return NoUpdate
        val rainMapImage = mapRepository.invoke()

        // A missing map records RainfallError but still returns ForecastUpdateDone, as the
        // download failure below does.
        if (rainMapImage == null) {
            setMapWidgetState(context, RainfallError.INSTANCE)

            return ForecastUpdateDone
        }
        // Coordinates are kept only when position is CoordinatesSuccess; otherwise latitude and
        // longitude are stored as null.
        val coordinates = (position as? CoordinatesSuccess)?.coordinates
        val imageLight = downloadRainMapImageForWidget(rainMapImage.teaserLight, "rainfall-widget-light.png")
        val imageDark = downloadRainMapImageForWidget(rainMapImage.teaserDark, "rainfall-widget-dark.png")

        // If the light download succeeded and the dark one failed, the light file has already been
        // overwritten while the state becomes RainfallError.
        if (imageLight == NoBitmap || imageDark == NoBitmap) {
            setMapWidgetState(context, RainfallError.INSTANCE)

            return ForecastUpdateDone
        }

        val state = Success(
            epochMillis = System.currentTimeMillis(),
            label = rainMapImage.label,
            latitude = coordinates?.lat?.value,
            longitude = coordinates?.lon?.value,
        )
        setMapWidgetState(context, state)

        return NoUpdate
    }
}
