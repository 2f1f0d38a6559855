/*
 * Builds the body of the daily forecast widget. It first draws a header from the store's city
 * name, current-location flag and warning icon info. Then it draws one bottom-aligned row with a
 * column for each entry in the store's daily list. Each day's temperature range and short day name
 * are turned into bitmaps through the current context before the row is laid out. Each column gets
 * the store's location id along with its own data.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import ch.srf.meteo.R
import ch.srf.meteo.proto.gen.DailyForecastWidgetStore
import ch.srf.meteo.widget.forecast.buildContentDescription
import ch.srf.meteo.widget.textAsBitmap

/**
 * Returns a lambda on the caller's ColumnScope instead of drawing straight away, so the header and
 * row appear inside the caller's column.
 */
internal fun FlatDailyForecastContent(
    forecastStore: DailyForecastWidgetStore,
    widthPx: Int
): @Composable ColumnScope.() -> Unit = {
    FlatDailyForecastWidgetHeader(forecastStore.cityName, forecastStore.isCurrentLocation, forecastStore.weatherWarningIconInfo)
    val context = LocalContext.current
    val flatDailyForecastColumns = forecastStore.dailyWidgetForecastsList.map { dailyWidgetForecast ->
        val temperatureBitmap = context.textAsBitmap(
            "${dailyWidgetForecast.minTemp}° | ${dailyWidgetForecast.maxTemp}°",
            12.sp,
            Color.White,
            R.font.regular
        )
        // Both bitmaps are 12sp white text, but the day name uses the semibold font and the
        // temperature line the regular one.
        val dayBitmap = context.textAsBitmap(
            dailyWidgetForecast.dayShort,
            12.sp,
            Color.White,
            R.font.semibold
        )
        // A day with minTemp -2 and maxTemp 5 gets a temperature bitmap reading "-2° | 5°". An
        // empty daily list gives an empty row under the header.
        FlatDailyForecastColumn(
            dayBitmap = dayBitmap,
            temperatureBitmap = temperatureBitmap,
            symbolCodeValue = dailyWidgetForecast.symbolCodeValue,
            contentDescription = buildContentDescription(dailyWidgetForecast, context),
            dateString = dailyWidgetForecast.dateString
        )
    }
    Row(
        modifier = GlanceModifier.fillMaxWidth(),
        verticalAlignment = Alignment.Bottom
    ) {
        // One column a day, each opening that day in the app.
        flatDailyForecastColumns.forEach { FlatDailyForecastElement(it, forecastStore.geoLocationId) }
    }
}
