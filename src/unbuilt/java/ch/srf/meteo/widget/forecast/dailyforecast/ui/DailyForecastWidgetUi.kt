package ch.srf.meteo.widget.forecast.dailyforecast.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.p_2
import ch.srf.meteo.proto.gen.DailyForecastWidgetStore
import ch.srf.meteo.proto.gen.DailyWeatherWarningIconInfo
import androidx.glance.l_2

// Width is the sum of both widths, height that of the second bitmap; the second one is drawn at x = i.
fun concatBitmapsAt(i: Int, bitmap1: Bitmap, bitmap2: Bitmap): Bitmap {
    // Height and config come from bitmap2 alone, so a taller bitmap1 is cut off at the bottom.
    // Config falls back to ARGB_8888 when bitmap2 has none. With widths 40 and 60 and i = 30, the
    // canvas is 100 wide, bitmap2 spans 30 to 90, and 90 to 100 gets no drawing.
    val mutableBitmap = Bitmap.createBitmap(
        bitmap2.width + bitmap1.width,
        bitmap2.height,
        bitmap2.config ?: Bitmap.Config.ARGB_8888)
    val canvas = Canvas(mutableBitmap)
    canvas.drawBitmap(bitmap1, 0.0f, 0.0f, null)
    // bitmap2 is drawn second, so where i is below bitmap1's width, bitmap2 covers the overlap.
    canvas.drawBitmap(bitmap2, i.toFloat(), 0.0f, null)
    return mutableBitmap
}

fun concatBitmaps(bitmap1: Bitmap, bitmap2: Bitmap): Bitmap {
    // 40x20 joined with 60x30 gives 100x30, and the shorter bitmap leaves undrawn space below it.
    // Config follows bitmap1 here, not bitmap2.
    val mutableBitmap = Bitmap.createBitmap(
        bitmap2.width + bitmap1.width,
        Math.max(bitmap1.height, bitmap2.height),
        bitmap1.config ?: Bitmap.Config.ARGB_8888)
    val canvas = Canvas(mutableBitmap)
    canvas.drawBitmap(bitmap1, 0.0f, 0.0f, null)
    canvas.drawBitmap(bitmap2, bitmap1.width.toFloat(), 0.0f, null)
    return mutableBitmap
}

fun DailyForecastElement(item: DailyForecastRow, locationId: String, composer: k_2, changed: Int) {
    val composerImpl = composer as o_2
    composerImpl.W(-349358643)
    // dirty and 0x13 is 18 only when item gave 2, locationId gave 16, and changed adds bit 0 or 1
    // to neither.
    val dirty = (if (composerImpl.i(item)) 4 else 2) or changed or (if (composerImpl.g(locationId)) 32 else 16)
    if (composerImpl.K(dirty and 1, (dirty and 0x13) != 18)) {
        if (p_2.g()) {
            p_2.k("ch.srf.meteo.widget.forecast.dailyforecast.ui.DailyForecastElement (DailyForecastWidgetContent.kt:150)")
        }
        val action = androidx.glance.appwidget.action.c_2.a(
            Intent("android.intent.action.VIEW", Uri.parse("meteoapp://home/localforecast/$locationId?initialHour=${item.dateString}"))
        )
        val combinedModifier = com.urbanairship.util.f_2.g(l_2.a, action)
        val paddedModifier = androidx.glance.layout.d_2.g(combinedModifier)
        androidx.glance.layout.d_2.c(paddedModifier, 0, 1,
            androidx.compose.runtime.internal.b_2.e(1720259049, DailyForecastLambda(item, 1), composerImpl), composerImpl, 3072, 0)
        if (p_2.g()) {
            p_2.j()
        }
    } else {
        composerImpl.N()
    }
    val scope = composerImpl.r()
    if (scope != null) {
        // changed or 1 sets bit 0, so on that call dirty and 0x13 can never equal 18.
        scope.d = { nextComposer: k_2, _: Int -> DailyForecastElement(item, locationId, nextComposer, changed or 1) }
    }
}

fun DailyForecastContent(store: DailyForecastWidgetStore, action: androidx.glance.appwidget.action.e_2, composer: k_2, changed: Int) {
    val composerImpl = composer as o_2
    composerImpl.W(-288208696)
    val dirty = (if (composerImpl.g(store)) 4 else 2) or changed or (if (composerImpl.i(action)) 32 else 16)
    if (composerImpl.K(dirty and 1, (dirty and 0x13) != 18)) {
        if (p_2.g()) {
            p_2.k("ch.srf.meteo.widget.forecast.dailyforecast.ui.DailyForecastWidgetContent (DailyForecastWidgetContent.kt:52)")
        }
        val combinedModifier = com.urbanairship.util.f_2.g(l_2.a, action)
        androidx.glance.layout.d_2.b(androidx.glance.layout.d_2.f(combinedModifier), 0, 1,
            androidx.compose.runtime.internal.b_2.e(-1441830766, DailyForecastLambda(store, 0), composerImpl), composerImpl, 3072, 2)
        if (p_2.g()) {
            p_2.j()
        }
    } else {
        composerImpl.N()
    }
    val scope = composerImpl.r()
    if (scope != null) {
        scope.d = { nextComposer: k_2, _: Int -> DailyForecastContent(store, action, nextComposer, changed or 1) }
    }
}

fun DailyForecastHeader(title: String, compact: Boolean, info: DailyWeatherWarningIconInfo?, composer: k_2, changed: Int) {
    val composerImpl = composer as o_2
    composerImpl.W(631060098)
    // 0x93 keeps bits 0, 1, 4 and 7. It equals 146 (2 + 16 + 128) only when title, compact and
    // info each gave the lower value and bit 0 is clear.
    val dirty = (if (composerImpl.g(title)) 4 else 2) or changed or (if (composerImpl.h(compact)) 32 else 16) or (if (composerImpl.g(info)) 256 else 128)
    if (composerImpl.K(dirty and 1, (dirty and 0x93) != 146)) {
        if (p_2.g()) {
            p_2.k("ch.srf.meteo.widget.forecast.dailyforecast.ui.DailyForecastWidgetHeader (DailyForecastWidgetContent.kt:96)")
        }
        val context = composerImpl.k(androidx.glance.g_2.b) as Context
        val modifier = l_2.a
        val composedModifier = androidx.glance.layout.d_2.i(modifier, 16, 8)
        val headerWrapper = androidx.glance.layout.d_2.g(composedModifier)
        androidx.glance.layout.d_2.c(
            headerWrapper, 0, 1,
            androidx.compose.runtime.internal.b_2.e(-143819106, HeaderRowContent(info, compact, title, context, 0), composerImpl),
            composerImpl, 3072, 0
        )
        if (p_2.g()) {
            p_2.j()
        }
    } else {
        composerImpl.N()
    }
    val scope = composerImpl.r()
    if (scope != null) {
        scope.d = { nextComposer: k_2, _: Int -> DailyForecastHeader(title, compact, info, nextComposer, changed or 1) }
    }
}

fun dpToPx(context: Context, dp: Int): Int {
    // The result truncates toward zero: 15 dp at density 2.75 is 41.25, returned as 41.
    return (dp * context.getResources().getDisplayMetrics().density).toInt()
}
@JvmField val iconSize = 40.0f
