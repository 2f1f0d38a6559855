package ch.srf.meteo.widget.forecast

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.unit.Dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import ch.srf.meteo.R
import ch.srf.meteo.proto.gen.DailyWidgetForecast

/**
 * Bitmaps and texts the forecast widgets draw (written from their callers, the daily and flat
 * daily widget screens, which the tree holds without it).
 */
object ForecastWidgetUi {

    /** The drawable drawn into a square bitmap of sizeDp. */
    fun drawableToBitmap(drawableRes: Int, context: Context, sizeDp: Float): Bitmap {
        val px = (sizeDp * context.resources.displayMetrics.density).toInt()
        return ContextCompat.getDrawable(context, drawableRes)!!.toBitmap(px, px)
    }

    fun iconBitmap(drawableRes: Int, context: Context, size: Dp): Bitmap =
        drawableToBitmap(drawableRes, context, size.value)

    /** What a screen reader says for one day. */
    fun buildForecastSummary(forecast: DailyWidgetForecast, context: Context): String =
        buildContentDescription(forecast, context)
}

fun buildContentDescription(forecast: DailyWidgetForecast, context: Context): String =
    context.getString(
        R.string.widget_day_description,
        forecast.dayFull,
        forecast.minTemp,
        forecast.maxTemp,
        forecast.rainfallPredictionTotal.toString(),
        forecast.rainfallProbability,
    )
