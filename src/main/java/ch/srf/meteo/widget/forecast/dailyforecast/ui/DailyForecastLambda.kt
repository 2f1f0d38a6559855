/*
 * Renders the daily forecast widget as Glance composables whose rows are prebuilt bitmaps rather
 * than text views. The column function measures each day's label, temperatures and icon as bitmaps
 * against the widget's pixel width to find the free width. From that width and the first day's
 * measures it picks how much rainfall text to show. It then builds one combined rainfall,
 * temperature and icon bitmap per day, scales them all to a common width and pairs each with a
 * day-label bitmap in a DailyForecastRow. The rows go into a LazyColumn, and the row function
 * places one row's two bitmaps at the row's opposite ends; every pass follows forecastList order,
 * so bitmaps and rows are matched by index.
 */
package ch.srf.meteo.widget.forecast.dailyforecast.ui

import android.graphics.Bitmap
import android.graphics.Canvas

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth

import icons.weatherIconDrawable

import ch.srf.meteo.R
import ch.srf.meteo.proto.gen.DailyForecastWidgetStore
import ch.srf.meteo.widget.textAsBitmap
import ch.srf.meteo.widget.forecast.ForecastWidgetUi

// The column of the daily forecast widget (DailyForecastColumnContent) and the content of one
// forecast row (DailyForecastRowContent).
@Composable
fun ColumnScope.DailyForecastColumnContent(store: DailyForecastWidgetStore) {
    val cityName = store.cityName
    val isCurrentLocation = store.isCurrentLocation
    val warningIcon = store.weatherWarningIconInfo
    DailyForecastHeader(
        cityName,
        isCurrentLocation,
        warningIcon,
    )
    val forecastList = store.dailyWidgetForecastsList
    val ctx = LocalContext.current
    val sz = LocalSize.current
    // LocalSize gives the widget size in dp; multiplying by density and truncating gives pixels,
    // e.g. 250 dp at density 2.75 gives 687 px, the same unit as the bitmap widths it is compared
    // with.
    val requiredWidth = (sz.width.value * ctx.resources.displayMetrics.density).toInt()
    val iconSizePx = iconSize
    // Largest width left over next to the day, temperature and icon parts of any day
    val iter = forecastList.iterator()
    // Stays null when the forecast list is empty, which later becomes an element width of 0 and no
    // rainfall text.
    var columnWidth: Int? = null
    if (iter.hasNext()) {
        val firstDay = iter.next()
        val dayText = ctx.textAsBitmap(
            firstDay.dayShort,
            16.sp,
            Color.White,
            R.font.semibold,
        )
        // A blank bitmap as wide as dpToPx(ctx, 12) and as tall as the text is passed with the
        // text to concatBitmapsAt, so the measured day part includes that leading space; the
        // config falls back to ARGB_8888 when the text bitmap reports none.
        val dayPadding = dpToPx(ctx, 12)
        val paddingBitmap = Bitmap.createBitmap(
            dayPadding,
            dayText.height,
            dayText.config ?: Bitmap.Config.ARGB_8888,
        )
        val dayBitmap = concatBitmapsAt(dayPadding, paddingBitmap, dayText)
        val minTempBitmap = ctx.textAsBitmap(
            "${firstDay.minTemp}° | ",
            16.sp,
            Color.White,
            R.font.regular,
        )
        val maxTempBitmap = ctx.textAsBitmap(
            "${firstDay.maxTemp}°",
            16.sp,
            Color.White,
            R.font.semibold,
        )
        val weatherIconBitmap = ForecastWidgetUi.drawableToBitmap(
            weatherIconDrawable(firstDay.symbolCodeValue, false),
            ctx,
            iconSizePx,
        )
        // Only the icon's dimensions are needed here, so a blank bitmap of the same size supplies
        // the width used in the subtraction.
        val iconPlaceholder = Bitmap.createBitmap(
            weatherIconBitmap.width,
            weatherIconBitmap.height,
            weatherIconBitmap.config ?: Bitmap.Config.ARGB_8888,
        )
        val tempPairBitmap = concatBitmaps(minTempBitmap, maxTempBitmap)
        val iconDrawableWidth = dpToPx(ctx, 120)
        val paddingPx = dpToPx(ctx, 8)
        // Free width is the pixel width minus the day part, the temperature pair, the icon,
        // dpToPx(ctx, 120) and dpToPx(ctx, 8); e.g. 687 - 90 - 110 - 66 - 330 - 22 = 69 px, and it
        // goes negative on narrow widgets.
        columnWidth = requiredWidth - dayBitmap.width - tempPairBitmap.width - iconPlaceholder.width - iconDrawableWidth - paddingPx
        // Each later day repeats the same measurement, and a larger result replaces the stored
        // one.
        while (iter.hasNext()) {
            val day = iter.next()
            val dayAbbrev = day.dayShort
            val dayText2 = ctx.textAsBitmap(
                dayAbbrev,
                16.sp,
                Color.White,
                R.font.semibold,
            )
            val dayPadding2 = dpToPx(ctx, 12)
            val paddingBitmap2 = Bitmap.createBitmap(
                dayPadding2,
                dayText2.height,
                dayText2.config ?: Bitmap.Config.ARGB_8888,
            )
            val dayBitmap2 = concatBitmapsAt(dayPadding2, paddingBitmap2, dayText2)
            val minTemp2 = ctx.textAsBitmap(
                "${day.minTemp}° | ",
                16.sp,
                Color.White,
                R.font.regular,
            )
            val maxTemp2 = ctx.textAsBitmap(
                "${day.maxTemp}°",
                16.sp,
                Color.White,
                R.font.semibold,
            )
            val weatherIcon2 = ForecastWidgetUi.drawableToBitmap(
                weatherIconDrawable(day.symbolCodeValue, false),
                ctx,
                iconSizePx,
            )
            val iconPlaceholder2 = Bitmap.createBitmap(
                weatherIcon2.width,
                weatherIcon2.height,
                weatherIcon2.config ?: Bitmap.Config.ARGB_8888,
            )
            val temps2 = concatBitmaps(minTemp2, maxTemp2)
            val iconW2 = dpToPx(ctx, 120)
            val padding2 = dpToPx(ctx, 8)
            val newCardWidth = requiredWidth - dayBitmap2.width - temps2.width - iconPlaceholder2.width - iconW2 - padding2
            // columnWidth was assigned before the loop, so the non-null assertion holds; a
            // negative compareTo means this day leaves more room.
            if (columnWidth!!.compareTo(newCardWidth) < 0) {
                columnWidth = newCardWidth
            }
        }
    }
    val elementWidth = columnWidth ?: 0
    val first = forecastList.firstOrNull()
    // The first day decides how much rainfall text fits into the free width
    val rainfallType = if (first != null) {
        val fullText = first.rainfallPredictionTotal.toString() + " mm / " + first.rainfallProbability
        val fullBitmap = ctx.textAsBitmap(
            fullText,
            12.sp,
            Color(0xFF66BBFF),
            R.font.semibold,
        )
        val halfText = first.rainfallPredictionTotal.toString() + " mm"
        val halfBitmap = ctx.textAsBitmap(
            halfText,
            12.sp,
            Color(0xFF66BBFF),
            R.font.semibold,
        )
        // Example: with 69 px free, a 120 px full text and a 55 px short text, HALF is chosen, and
        // that choice then applies to every day.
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
    // Each day becomes one bitmap laid out left to right as rainfall text, a gap, the temperature
    // pair and the icon.
    val bitmaps = forecastList.map { item ->
        val tempText = "${item.minTemp}° | "
        val minBitmap = ctx.textAsBitmap(
            tempText,
            16.sp,
            Color.White,
            R.font.regular,
        )
        val maxBitmap = ctx.textAsBitmap(
            "${item.maxTemp}°",
            16.sp,
            Color.White,
            R.font.semibold,
        )
        val symbolBitmap = ForecastWidgetUi.drawableToBitmap(
            weatherIconDrawable(item.symbolCodeValue, false),
            ctx,
            iconSizePx,
        )
        val spacerLen = dpToPx(ctx, 2)
        // The icon is copied onto a wider blank canvas so a transparent strip of dpToPx(ctx, 2)
        // follows it on the right; drawing the blank spacer bitmap adds nothing visible.
        val spacerBitmap = Bitmap.createBitmap(spacerLen, symbolBitmap.height, symbolBitmap.config ?: Bitmap.Config.ARGB_8888)
        val baseWidth = spacerBitmap.width + symbolBitmap.width
        val mergeBitmap = Bitmap.createBitmap(baseWidth, symbolBitmap.height, symbolBitmap.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(mergeBitmap)
        canvas.drawBitmap(symbolBitmap, 0f, 0f, null)
        canvas.drawBitmap(spacerBitmap, symbolBitmap.width.toFloat(), 0f, null)
        // Days with exactly zero predicted rainfall get a different color value from days with
        // rain; the test is an exact float equality.
        val rainDetailTextColor = if (item.rainfallPredictionTotal == 0.0f) {
            Color(6732799)
        } else {
            Color(0xFF66BBFF)
        }
        // The form picked from the first day is used for every day; with NONE no rainfall bitmap
        // is made and its width counts as 0.
        val rainfallBitmap = when (rainfallType) {
            RainfallBitmapType.FULL -> ctx.textAsBitmap(
                item.rainfallPredictionTotal.toString() + " mm / " + item.rainfallProbability,
                12.sp,
                rainDetailTextColor,
                R.font.semibold,
            )
            RainfallBitmapType.HALF -> ctx.textAsBitmap(
                item.rainfallPredictionTotal.toString() + " mm",
                12.sp,
                rainDetailTextColor,
                R.font.semibold,
            )
            else -> null
        }
        val tempPairBitmap = concatBitmaps(minBitmap, maxBitmap)
        val gap = dpToPx(ctx, 8)
        // The gap is kept even without rainfall text; e.g. rainfall 60 px and gap 22 px put the
        // temperatures at x = 82, and with a 110 px temperature pair the icon lands at x = 192.
        val tempOffset = (rainfallBitmap?.width ?: 0) + gap
        val totalWidth = tempOffset + tempPairBitmap.width + mergeBitmap.width
        // Row height is the tallest of the three parts, and each part is vertically centered by
        // offsetting it by half its height difference.
        val contentHeight = maxOf(rainfallBitmap?.height ?: 0, tempPairBitmap.height, mergeBitmap.height)
        val outputBitmap = Bitmap.createBitmap(totalWidth, contentHeight, tempPairBitmap.config ?: Bitmap.Config.ARGB_8888)
        val canvas2 = Canvas(outputBitmap)
        val rainTop = (contentHeight - (rainfallBitmap?.height ?: 0)) / 2f
        val tempTop = (contentHeight - tempPairBitmap.height) / 2f
        val symTop = (contentHeight - mergeBitmap.height) / 2f
        if (rainfallBitmap != null) canvas2.drawBitmap(rainfallBitmap, 0f, rainTop, null)
        canvas2.drawBitmap(tempPairBitmap, gap + (rainfallBitmap?.width ?: 0).toFloat(), tempTop, null)
        canvas2.drawBitmap(mergeBitmap, (tempPairBitmap.width + tempOffset).toFloat(), symTop, null)
        outputBitmap
    }
    // An empty list gives 0; otherwise every row bitmap is resized to the widest one without
    // filtering, so narrower rows are stretched horizontally rather than padded and all rows end
    // up the same width.
    val maxElementWidth = bitmaps.maxOfOrNull { it.width } ?: 0
    val scaledBitmaps = bitmaps.map { bitmap ->
        Bitmap.createScaledBitmap(bitmap, maxElementWidth, bitmap.height, false)
    }
    // Builds one DailyForecastRow per day; forecastList.map kept order and size, so idx selects
    // the matching scaled bitmap.
    val rainfallVisibility = forecastList.mapIndexed { idx, item ->
        val dayAbbrev = item.dayShort
        val dayBitmap = ctx.textAsBitmap(
            dayAbbrev,
            16.sp,
            Color.White,
            R.font.semibold,
        )
        val dayPadding = dpToPx(ctx, 12)
        val paddingBitmap = Bitmap.createBitmap(
            dayPadding,
            dayBitmap.height,
            dayBitmap.config ?: Bitmap.Config.ARGB_8888,
        )
        // The day label is rebuilt the same way as during measurement, so its width matches what
        // was subtracted there.
        val justifyBmp = concatBitmapsAt(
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
    // Since every merged bitmap now has width maxElementWidth, this holds only when that common
    // width is under 100 px; an empty list gives FULL.
    val listData = if (rainfallVisibility.isNotEmpty() && rainfallVisibility.any { it.mergedBitmap.width < 100 }) {
        RainFallVisibility.HALF
    } else {
        RainFallVisibility.FULL
    }
    // The rows are copied into an ArrayList and stored with that flag.
    val data = DailyForecastListData(listData, ArrayList(rainfallVisibility))
    // Box and Column both align to the bottom, so the list sits at the lower edge of the available
    // space.
    Box(
        modifier = GlanceModifier.fillMaxSize(),
        contentAlignment = Alignment.BottomStart,
    ) {
        Column(
            modifier = GlanceModifier.fillMaxWidth(),
            verticalAlignment = Alignment.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The forecast rows, one list item a day.
            LazyColumn {
                // DailyForecastItemContent returns something that is invoked with the lazy item
                // scope and the index, given the shared row list and the store.
                items(data.dailyForecastRows.size) { index ->
                    DailyForecastItemContent(data.dailyForecastRows, store)(this, index)
                }
            }
        }
    }
}

/**
 * The day label sits at the row's start and the weighted spacer takes the remaining width, pushing
 * the forecast bitmap to the row's end; only the forecast bitmap carries a content description.
 */
@Composable
fun RowScope.DailyForecastRowContent(ui: DailyForecastRow) {
    val backgroundImageProvider = ui.dayBitmap
    Image(ImageProvider(backgroundImageProvider), null)
    Spacer(GlanceModifier.defaultWeight())
    val foregroundImageProvider = ui.mergedBitmap
    val description = ui.contentDescription
    Image(ImageProvider(foregroundImageProvider), description)
}
