/*
 * Draws the rainfall widget from the single stored RainfallState. provideGlance builds a launch
 * intent and hands it to RainfallWidgetScreen. On Success, the screen decodes the dark or light
 * map PNG from app storage and marks the stored location on a mutable copy when both coordinates
 * are set. It then shows that bitmap, or the fallback image if decoding failed. RainfallNothing
 * shows a spinner, RainfallError the fallback, and any other state throws. A Success label is laid
 * over the content last.
 */
package ch.srf.meteo.widget.rainfall

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.util.lerp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.text.Text
import androidx.glance.unit.ColorProvider
import ch.srf.meteo.R
import ch.srf.meteo.feature.maps.MapBoundsConstants
import ch.srf.meteo.util.isSystemDarkModeEnabled
import java.io.InputStream

/**
 * The rain map widget: every placed widget shows the one stored RainfallState, which
 * UpdateRainfallWidget writes.
 */
object RainfallWidget : GlanceAppWidget() {

    /**
     * Exact sizing makes LocalSize.current the widget's real size, which the marker scaling below
     * divides by.
     */
    override val sizeMode = SizeMode.Exact

    /**
     * currentState reads this definition's store, the same one setMapWidgetState writes, so every
     * placed widget shows one shared state.
     */
    override val stateDefinition = RainfallWidgetStateDefinition

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // A tap opens the app.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
        // The launch intent is resolved once per session; if the package has no launch intent, an
        // empty Intent is used.
        provideContent {
            RainfallWidgetScreen(context, actionStartActivity(intent))
        }
    }
}

/** Shown while no rain map has been stored yet. */
val screenContent: @Composable () -> Unit = {
    CircularProgressIndicator(color = ColorProvider(androidx.compose.ui.graphics.Color.White))
}

@Composable
fun RainfallWidgetScreen(context: Context, action: Action) {
    val state = currentState<RainfallState>()
    // The click sits on the outer box, so a tap anywhere opens the app in every state.
    Box(modifier = GlanceModifier.fillMaxSize().clickable(action)) {
        if (state is Success) {
            val fileName = if (context.resources.isSystemDarkModeEnabled) "rainfall-widget-dark.png" else "rainfall-widget-light.png"
            val path = context.filesDir.path + "/" + fileName
            var bitmap: Bitmap?
            if (path.startsWith("content://", false)) {
                val stream: InputStream? = context.contentResolver.openInputStream(Uri.parse(path))
                bitmap = BitmapFactory.decodeStream(stream)
                stream?.close()
            } else {
                bitmap = BitmapFactory.decodeFile(path)
            }
            val latitude = state.latitude
            val longitude = state.longitude
            if (latitude != null && longitude != null && bitmap != null) {
                val latitudeValue: Double = latitude
                val longitudeValue: Double = longitude
                // Indicator size scaled from the widget size to the bitmap's pixels.
                val density = context.resources.displayMetrics.density
                val widthPx = (LocalSize.current.width.value * density).toInt()
                val heightPx = (LocalSize.current.height.value * density).toInt()
                // scale is bitmap pixels per widget pixel across the width.
                val scale = 1.0f / widthPx * bitmap.width
                val indicatorPx = (15f * density).toInt()
                val scaledHeight = bitmap.height / scale
                val heightPxFloat = heightPx.toFloat()
                // The marker is sized against whichever side limits the fit. Example: a widget of
                // 400x200 px and a bitmap of 800x600 give scale 2 and scaledHeight 300, which is
                // over 200. So with density 2, indicatorPx 30 becomes 30*(600/200)=90; with a
                // shorter bitmap it would be 30*2=60.
                val indicatorSize = if (scaledHeight > heightPxFloat) {
                    indicatorPx * (1.0f / heightPxFloat * bitmap.height)
                } else {
                    indicatorPx * scale
                }
                // Canvas needs a mutable bitmap and decoded bitmaps are immutable by default, so
                // the marker is drawn on an ARGB_8888 copy.
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                val canvas = Canvas(bitmap)
                val outlinePaint = Paint()
                // -1 is the colour int 0xFFFFFFFF, opaque white.
                outlinePaint.color = -1
                outlinePaint.style = Paint.Style.STROKE
                outlinePaint.strokeWidth = 2.0f
                val fillPaint = Paint()
                fillPaint.color = Color.parseColor("#4A90E2")
                fillPaint.style = Paint.Style.FILL
                // Project the location linearly into the map bounds covered by the bitmap.
                val bounds = MapBoundsConstants.switzerlandBounds
                val minLongitude = bounds.southWest.longitude.toFloat()
                val maxLongitude = bounds.northEast.longitude.toFloat()
                val minLatitude = bounds.southWest.latitude.toFloat()
                val maxLatitude = bounds.northEast.latitude.toFloat()
                // lerp does not clamp, so a place outside the bounds lands outside the bitmap and
                // its marker is not visible. Example: a longitude halfway between the bounds gives
                // fraction 0.5 and x = width/2.
                val x = lerp(
                    0.0f,
                    bitmap.width.toFloat(),
                    (longitudeValue.toFloat() - minLongitude) / (maxLongitude - minLongitude)
                )
                // Bitmap rows grow downward while latitude grows northward, so the result is
                // flipped: maxLatitude maps to y=0, the top edge.
                val y = bitmap.height - lerp(
                    0.0f,
                    bitmap.height.toFloat(),
                    (latitudeValue.toFloat() - minLatitude) / (maxLatitude - minLatitude)
                )
                val radius = indicatorSize / 2
                // The fill is drawn first so the white outline stays visible on top of it.
                canvas.drawCircle(x, y, radius, fillPaint)
                canvas.drawCircle(x, y, radius, outlinePaint)
            }
            // A missing coordinate still shows the map, just without a marker; only a failed
            // decode falls back to the bundled image.
            if (bitmap != null) {
                Image(
                    ImageProvider(bitmap),
                    context.getString(R.string.widget_rainfall_map),
                    GlanceModifier.fillMaxSize(),
                )
            } else {
                Image(ImageProvider(R.drawable.widget_rainfall_fallback), null, GlanceModifier.fillMaxSize())
            }
        } else if (state is RainfallNothing) {
            Box(
                modifier = GlanceModifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
                content = screenContent,
            )
        } else {
            // The state must be Success, RainfallNothing or RainfallError.
            if (state !is RainfallError) {
                throw IllegalStateException("unknown rainfall state")
            }
            Image(ImageProvider(R.drawable.widget_rainfall_fallback), null, GlanceModifier.fillMaxSize())
        }
        // Drawn after the state-specific content in every state: the map's label.
        Column(modifier = GlanceModifier.fillMaxSize()) {
            // Only Success carries a label; in other states the column stays empty.
            val label = (state as? Success)?.label
            if (label != null) {
                Text(label)
            }
        }
    }
}
