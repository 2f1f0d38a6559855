package ch.srf.meteo.widget.forecast.dailyforecast.ui

import functions.ComposableContentWithArg

import android.graphics.Bitmap
import android.graphics.Canvas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.p_2
import androidx.compose.ui.graphics.Color
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.RowScope

import app.util3.AppUtils
import dimension.SpacerSize
import app.lambda.ComposeContentLambda
import strings.StringBuilderAppender
import units.DimensionUtils

import ch.srf.meteo.R
import ch.srf.meteo.proto.gen.DailyForecastWidgetStore
import ch.srf.meteo.widget.GlanceComposables
import ch.srf.meteo.widget.forecast.ForecastWidgetUi

// Kind 0 renders the column of the daily forecast widget, any other kind renders the content of one forecast row.
class DailyForecastLambda(
    val captured: Any,
    val kind: Int,
) : ComposableContentWithArg {

    @OptIn(InternalComposeApi::class)
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                // These casts throw if the caller passes a different store, scope or composer than
                // kind 0 expects.
                val store = captured as DailyForecastWidgetStore
                val scope = p1 as ColumnScope
                var c = p2 as Composer
                var flags = p3 as Int
                if (p_2.g()) {
                    p_2.k(
                        "ch.srf.meteo.widget.forecast.dailyforecast.ui.DailyForecastWidgetContent.<anonymous> (DailyForecastWidgetContent.kt:59)",
                    )
                }
                val cityName = store.cityName
                val isCurrentLocation = store.isCurrentLocation
                val warningIcon = store.weatherWarningIconInfo
                DailyForecastWidgetUi.DailyForecastHeader(
                    cityName,
                    isCurrentLocation,
                    warningIcon,
                    c,
                    0,
                )
                val forecastList = store.dailyWidgetForecastsList
                if (p_2.g()) {
                    p_2.k(
                        "ch.srf.meteo.widget.forecast.dailyforecast.ui.getDailyForecastElementsData (DailyForecastWidgetContent.kt:194)",
                    )
                }
                val ctx = c.consume(LocalContext)
                val sz = c.consume(LocalSize)
                // The widget width is converted to pixels so it can be compared with bitmap
                // widths.
                val requiredWidth = DimensionUtils.dpToPixels(ctx, sz.width)
                val iconSizePx = DailyForecastWidgetUi.iconSize
                // Largest width left over next to the day, temperature and icon parts of any day
                val iter = forecastList.iterator()
                var columnWidth: Int? = null
                if (iter.hasNext()) {
                    val firstDay = iter.next()
                    val dayText = GlanceComposables.textAsBitmap(
                        ctx,
                        firstDay.dayShort,
                        coil3.network.g_2.r(16),
                        androidx.compose.ui.graphics.o_2.d,
                        R.font.semibold,
                    )
                    val dayPadding = DailyForecastWidgetUi.dpToPx(ctx, 12)
                    // A blank 12 dp strip with the label's height is built to sit beside the day
                    // text. The config falls back to ARGB_8888 when the source bitmap reports
                    // none.
                    val paddingBitmap = Bitmap.createBitmap(
                        dayPadding,
                        dayText.height,
                        dayText.config ?: Bitmap.Config.ARGB_8888,
                    )
                    val dayBitmap = DailyForecastWidgetUi.concatBitmapsAt(dayPadding, paddingBitmap, dayText)
                    val minTempBitmap = GlanceComposables.textAsBitmap(
                        ctx,
                        StringBuilderAppender.formatTemperature(firstDay.minTemp, "° | "),
                        coil3.network.g_2.r(16),
                        androidx.compose.ui.graphics.o_2.d,
                        R.font.regular,
                    )
                    val maxTempBitmap = GlanceComposables.textAsBitmap(
                        ctx,
                        StringBuilderAppender.formatTemperature(firstDay.maxTemp, "°"),
                        coil3.network.g_2.r(16),
                        androidx.compose.ui.graphics.o_2.d,
                        R.font.semibold,
                    )
                    val weatherIconBitmap = ForecastWidgetUi.drawableToBitmap(
                        AppUtils.getWeatherIcon(firstDay.symbolCodeValue, true),
                        ctx,
                        iconSizePx,
                    )
                    // Only the width of this empty bitmap is used, so it matches the icon's size
                    // without drawing the icon.
                    val iconPlaceholder = Bitmap.createBitmap(
                        weatherIconBitmap.width,
                        weatherIconBitmap.height,
                        weatherIconBitmap.config ?: Bitmap.Config.ARGB_8888,
                    )
                    val tempPairBitmap = DailyForecastWidgetUi.concatBitmaps(minTempBitmap, maxTempBitmap)
                    val iconDrawableWidth = DailyForecastWidgetUi.dpToPx(ctx, 120)
                    val paddingPx = DailyForecastWidgetUi.dpToPx(ctx, 8)
                    // Free width for one day, in pixels, after the day label, the temperature
                    // pair, the icon, a 120 dp block and 8 dp padding. For example, 1000 − 110 −
                    // 210 − 80 − 300 − 20 = 280 px. The result can be negative on narrow widgets.
                    columnWidth = requiredWidth - dayBitmap.width - tempPairBitmap.width - iconPlaceholder.width - iconDrawableWidth - paddingPx
                    while (iter.hasNext()) {
                        val day = iter.next()
                        val dayAbbrev = day.dayShort
                        val dayText2 = GlanceComposables.textAsBitmap(
                            ctx,
                            dayAbbrev,
                            coil3.network.g_2.r(16),
                            androidx.compose.ui.graphics.o_2.d,
                            R.font.semibold,
                        )
                        val dayPadding2 = DailyForecastWidgetUi.dpToPx(ctx, 12)
                        val paddingBitmap2 = Bitmap.createBitmap(
                            dayPadding2,
                            dayText2.height,
                            dayText2.config ?: Bitmap.Config.ARGB_8888,
                        )
                        val dayBitmap2 = DailyForecastWidgetUi.concatBitmapsAt(dayPadding2, paddingBitmap2, dayText2)
                        val minTemp2 = GlanceComposables.textAsBitmap(
                            ctx,
                            StringBuilderAppender.formatTemperature(day.minTemp, "° | "),
                            coil3.network.g_2.r(16),
                            androidx.compose.ui.graphics.o_2.d,
                            R.font.regular,
                        )
                        val maxTemp2 = GlanceComposables.textAsBitmap(
                            ctx,
                            StringBuilderAppender.formatTemperature(day.maxTemp, "°"),
                            coil3.network.g_2.r(16),
                            androidx.compose.ui.graphics.o_2.d,
                            R.font.semibold,
                        )
                        val weatherIcon2 = ForecastWidgetUi.drawableToBitmap(
                            AppUtils.getWeatherIcon(day.symbolCodeValue, true),
                            ctx,
                            iconSizePx,
                        )
                        val iconPlaceholder2 = Bitmap.createBitmap(
                            weatherIcon2.width,
                            weatherIcon2.height,
                            weatherIcon2.config ?: Bitmap.Config.ARGB_8888,
                        )
                        val temps2 = DailyForecastWidgetUi.concatBitmaps(minTemp2, maxTemp2)
                        val iconW2 = DailyForecastWidgetUi.dpToPx(ctx, 120)
                        val padding2 = DailyForecastWidgetUi.dpToPx(ctx, 8)
                        val newCardWidth = requiredWidth - dayBitmap2.width - temps2.width - iconPlaceholder2.width - iconW2 - padding2
                        // The non-null assertion cannot fail because the first day has already set
                        // the value. Only a larger width replaces it, so the result is the maximum
                        // over all days.
                        if (columnWidth!!.compareTo(newCardWidth) < 0) {
                            columnWidth = newCardWidth
                        }
                    }
                }
                // An empty forecast list leaves the width at 0. The rainfall mode is NONE in that
                // case anyway.
                val elementWidth = columnWidth ?: 0
                val first = forecastList.firstOrNull()
                // The first day decides how much rainfall text fits into the free width
                val rainfallType = if (first != null) {
                    val fullText = first.rainfallPredictionTotal.toString() + " mm / " + first.rainfallProbability
                    val fullBitmap = GlanceComposables.textAsBitmap(
                        ctx,
                        fullText,
                        coil3.network.g_2.r(12),
                        Color(0xFF66BBFF),
                        R.font.semibold,
                    )
                    val halfText = first.rainfallPredictionTotal.toString() + " mm"
                    val halfBitmap = GlanceComposables.textAsBitmap(
                        ctx,
                        halfText,
                        coil3.network.g_2.r(12),
                        Color(0xFF66BBFF),
                        R.font.semibold,
                    )
                    // The first day's text lengths decide one mode for every row. A negative or
                    // zero width always gives NONE. Later rows with longer numbers can still come
                    // out wider than the measured text.
                    if (elementWidth >= fullBitmap.width) {
                        RainfallBitmapType.FULL
                    } else if (elementWidth >= halfBitmap.width) {
                        RainfallBitmapType.HALF
                    } else {
                        RainfallBitmapType.NONE
                    }
                } else {
                    RainfallBitmapType.NONE
                }
                // Each day becomes one bitmap holding rainfall text, temperatures and icon, drawn
                // with the rainfall mode chosen above.
                val bitmaps = forecastList.map { item ->
                    val tempText = StringBuilderAppender.formatTemperature(item.minTemp, "° | ")
                    val minBitmap = GlanceComposables.textAsBitmap(
                        ctx,
                        tempText,
                        coil3.network.g_2.r(16),
                        androidx.compose.ui.graphics.o_2.d,
                        R.font.regular,
                    )
                    val maxBitmap = GlanceComposables.textAsBitmap(
                        ctx,
                        StringBuilderAppender.formatTemperature(item.maxTemp, "°"),
                        coil3.network.g_2.r(16),
                        androidx.compose.ui.graphics.o_2.d,
                        R.font.semibold,
                    )
                    val symbolBitmap = ForecastWidgetUi.drawableToBitmap(
                        AppUtils.getWeatherIcon(item.symbolCodeValue, true),
                        ctx,
                        iconSizePx,
                    )
                    val spacerLen = DailyForecastWidgetUi.dpToPx(ctx, 2)
                    val spacerBitmap = Bitmap.createBitmap(spacerLen, symbolBitmap.height, symbolBitmap.config ?: Bitmap.Config.ARGB_8888)
                    val baseWidth = spacerBitmap.width + symbolBitmap.width
                    // The icon and a 2 dp blank strip are merged into one bitmap of the icon's
                    // height.
                    val mergeBitmap = Bitmap.createBitmap(baseWidth, symbolBitmap.height, symbolBitmap.config ?: Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(mergeBitmap)
                    canvas.drawBitmap(symbolBitmap, 0f, 0f, null)
                    canvas.drawBitmap(spacerBitmap, symbolBitmap.width.toFloat(), 0f, null)
                    // Exactly 0.0 mm gets its own colour value. The float comparison is exact, so
                    // tiny non-zero amounts use the normal colour.
                    val rainDetailTextColor = if (item.rainfallPredictionTotal == 0.0f) {
                        Color(6732799)
                    } else {
                        Color(0xFF66BBFF)
                    }
                    val rainfallBitmap = when (rainfallType) {
                        RainfallBitmapType.FULL -> GlanceComposables.textAsBitmap(
                            ctx,
                            item.rainfallPredictionTotal.toString() + " mm / " + item.rainfallProbability,
                            coil3.network.g_2.r(12),
                            rainDetailTextColor,
                            R.font.semibold,
                        )
                        RainfallBitmapType.HALF -> GlanceComposables.textAsBitmap(
                            ctx,
                            item.rainfallPredictionTotal.toString() + " mm",
                            coil3.network.g_2.r(12),
                            rainDetailTextColor,
                            R.font.semibold,
                        )
                        else -> null
                    }
                    val tempPairBitmap = DailyForecastWidgetUi.concatBitmaps(minBitmap, maxBitmap)
                    val gap = DailyForecastWidgetUi.dpToPx(ctx, 8)
                    // Row layout from left to right is rainfall text, an 8 dp gap, the
                    // temperatures, then the icon with its 2 dp spacer. The gap stays even when
                    // there is no rainfall text. For example, with rain 60, gap 20, temps 150 and
                    // icon 82, the total is 312, the temps start at x = 80 and the icon at x =
                    // 230.
                    val tempOffset = (rainfallBitmap?.width ?: 0) + gap
                    val totalWidth = tempOffset + tempPairBitmap.width + mergeBitmap.width
                    val contentHeight = maxOf(rainfallBitmap?.height ?: 0, tempPairBitmap.height, mergeBitmap.height)
                    val outputBitmap = Bitmap.createBitmap(totalWidth, contentHeight, tempPairBitmap.config ?: Bitmap.Config.ARGB_8888)
                    val canvas2 = Canvas(outputBitmap)
                    // Each part is centred vertically in the tallest part's height. Dividing by 2f
                    // keeps half-pixel offsets instead of truncating them.
                    val rainTop = (contentHeight - (rainfallBitmap?.height ?: 0)) / 2f
                    val tempTop = (contentHeight - tempPairBitmap.height) / 2f
                    val symTop = (contentHeight - mergeBitmap.height) / 2f
                    if (rainfallBitmap != null) canvas2.drawBitmap(rainfallBitmap, 0f, rainTop, null)
                    canvas2.drawBitmap(tempPairBitmap, gap + (rainfallBitmap?.width ?: 0).toFloat(), tempTop, null)
                    canvas2.drawBitmap(mergeBitmap, (tempPairBitmap.width + tempOffset).toFloat(), symTop, null)
                    outputBitmap
                }
                val maxElementWidth = bitmaps.maxOfOrNull { it.width } ?: 0
                // Every row is stretched horizontally to the widest row, without filtering, so the
                // columns line up across days. An empty list maps nothing, so a width of 0 never
                // reaches createScaledBitmap.
                val scaledBitmaps = bitmaps.map { bitmap ->
                    Bitmap.createScaledBitmap(bitmap, maxElementWidth, bitmap.height, false)
                }
                val rainfallVisibility = forecastList.mapIndexed { idx, item ->
                    val dayAbbrev = item.dayShort
                    val dayBitmap = GlanceComposables.textAsBitmap(
                        ctx,
                        dayAbbrev,
                        coil3.network.g_2.r(16),
                        androidx.compose.ui.graphics.o_2.d,
                        R.font.semibold,
                    )
                    val dayPadding = DailyForecastWidgetUi.dpToPx(ctx, 12)
                    val paddingBitmap = Bitmap.createBitmap(
                        dayPadding,
                        dayBitmap.height,
                        dayBitmap.config ?: Bitmap.Config.ARGB_8888,
                    )
                    val justifyBmp = DailyForecastWidgetUi.concatBitmapsAt(
                        dayPadding,
                        paddingBitmap,
                        dayBitmap,
                    )
                    DailyForecastRow(
                        dayBitmap = justifyBmp,
                        mergedBitmap = scaledBitmaps[idx],
                        contentDescription = ForecastWidgetUi.buildForecastSummary(item, ctx),
                        dateString = item.dateString,
                    )
                }
                // After scaling all rows share one width, so this compares the common width
                // against 100 px. An empty list yields FULL.
                val listData = if (rainfallVisibility.isNotEmpty() && rainfallVisibility.any { it.mergedBitmap.width < 100 }) {
                    RainFallVisibility.HALF
                } else {
                    RainFallVisibility.FULL
                }
                val data = DailyForecastListData(listData, rainfallVisibility)
                // This closes the trace section opened before measuring the elements. The close
                // after the column pairs with the first open, so both must stay in this order.
                if (p_2.g()) {
                    p_2.j()
                }
                androidx.glance.layout.d_2.a(
                    androidx.glance.layout.d_2.f(GlanceModifier),
                    androidx.glance.layout.c_2.g,
                    androidx.compose.runtime.internal.b_2.e(
                        1210188404,
                        ComposeContentLambda(data, store, 15),
                        c,
                    ),
                    c,
                    384,
                    0,
                )
                // This closes the outer trace section opened at the start of kind 0.
                if (p_2.g()) {
                    p_2.j()
                }
                Unit
            }
            else -> {
                // Every kind other than 0 lands here. The captured value must be a
                // DailyForecastRow, or the cast throws.
                val ui = captured as DailyForecastRow
                val rowScope = p1 as RowScope
                val c2 = p2 as Composer
                val flagsV = p3 as Int
                if (p_2.g()) {
                    p_2.k(
                        "ch.srf.meteo.widget.forecast.dailyforecast.ui.DailyForecastElement.<anonymous> (DailyForecastWidgetContent.kt:165)",
                    )
                }
                val backgroundImageProvider = ui.dayBitmap
                // The day label carries no content description. Only the right-hand image supplies
                // the spoken summary for the row.
                androidx.glance.o_2.b(ImageProvider(backgroundImageProvider), null, null, 0, null, c2, 48, 28)
                val spacerSize = SpacerSize
                androidx.glance.layout.d_2.d(androidx.glance.layout.o_2(spacerSize), c2, 0, 0)
                val foregroundImageProvider = ui.mergedBitmap
                val description = ui.contentDescription
                androidx.glance.o_2.b(ImageProvider(foregroundImageProvider), description, null, 0, null, c2, 0, 28)
                if (p_2.g()) {
                    p_2.j()
                }
                Unit
            }
        }
    }
}
