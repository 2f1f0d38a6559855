/*
 * Builds Glance pieces of the daily forecast widget and two Bitmap helpers that join images
 * horizontally onto a fresh canvas. Each forecast row is made clickable with an activity start
 * that opens a meteoapp deep link for the given location, passing the row's dateString as
 * initialHour, while the whole column takes a caller-supplied action. The header composable reads
 * the Glance LocalContext and forwards it to HeaderRowContent with variant 0. dpToPx turns dp into
 * whole pixels from the display density.
 */
package ch.srf.meteo.widget.forecast.dailyforecast.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import ch.srf.meteo.proto.gen.DailyForecastWidgetStore
import ch.srf.meteo.proto.gen.DailyWeatherWarningIconInfo

// Width is the sum of both widths, height that of the second bitmap; the second one is drawn at x = i.
fun concatBitmapsAt(i: Int, bitmap1: Bitmap, bitmap2: Bitmap): Bitmap {
    // The config falls back to ARGB_8888 when bitmap2 reports none, and any rows of bitmap1 taller
    // than bitmap2 fall outside the canvas.
    val mutableBitmap = Bitmap.createBitmap(
        bitmap2.width + bitmap1.width,
        bitmap2.height,
        bitmap2.config ?: Bitmap.Config.ARGB_8888)
    val canvas = Canvas(mutableBitmap)
    canvas.drawBitmap(bitmap1, 0.0f, 0.0f, null)
    canvas.drawBitmap(bitmap2, i.toFloat(), 0.0f, null)
    return mutableBitmap
}

/**
 * Places bitmap2 right after bitmap1 and uses bitmap1's config; for example, 40x20 and 30x50 give
 * 70x50, with bitmap2 drawn at x = 40 and the area below bitmap1 left unpainted.
 */
fun concatBitmaps(bitmap1: Bitmap, bitmap2: Bitmap): Bitmap {
    val mutableBitmap = Bitmap.createBitmap(
        bitmap2.width + bitmap1.width,
        Math.max(bitmap1.height, bitmap2.height),
        bitmap1.config ?: Bitmap.Config.ARGB_8888)
    val canvas = Canvas(mutableBitmap)
    canvas.drawBitmap(bitmap1, 0.0f, 0.0f, null)
    canvas.drawBitmap(bitmap2, bitmap1.width.toFloat(), 0.0f, null)
    return mutableBitmap
}

@Composable
fun DailyForecastElement(item: DailyForecastRow, locationId: String) {
    val action = actionStartActivity(
        Intent("android.intent.action.VIEW", Uri.parse("meteoapp://home/localforecast/$locationId?initialHour=${item.dateString}"))
    )
    Row(
        modifier = GlanceModifier.clickable(action).fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        DailyForecastRowContent(item)
    }
}

@Composable
fun DailyForecastContent(store: DailyForecastWidgetStore, action: Action) {
    Column(
        modifier = GlanceModifier.clickable(action).fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        DailyForecastColumnContent(store)
    }
}

@Composable
fun DailyForecastHeader(title: String, compact: Boolean, info: DailyWeatherWarningIconInfo?) {
    val context = LocalContext.current
    Row(
        modifier = GlanceModifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        HeaderRowContent(info, compact, title, context, 0)
    }
}

fun dpToPx(context: Context, dp: Int): Int {
    // The result is truncated toward zero: 10 dp at density 2.625 gives 26.25, so 26 px.
    return (dp * context.getResources().getDisplayMetrics().density).toInt()
}
@JvmField val iconSize = 40.0f
