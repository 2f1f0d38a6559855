/*
 * Lays out the hourly forecast widget from its stored proto. Each stored hour becomes an
 * HourlyForecastData whose hour and maximum temperature are pre-rendered as white text bitmaps. A
 * header row with the place's name and current temperature sits above the strip of hours, and the
 * caller's click action covers all of it. Nothing is filtered or reordered, so the hours appear
 * exactly as the store holds them, including when the list is empty.
 */
package ch.srf.meteo.widget.forecast.hourlyforecast

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import app.forecast.widget.HourlyForecastData
import app.forecast.widget.HourlyForecasts
import ch.srf.meteo.R
import ch.srf.meteo.proto.gen.HourlyForecastWidgetStore
import ch.srf.meteo.widget.GlanceText
import ch.srf.meteo.widget.textAsBitmap

/**
 * The hourly widget's screen: the place and its temperature now, and below the coming hours that
 * fit. A tap opens the place in the app.
 */
@Composable
fun HourlyForecastWidgetContent(store: HourlyForecastWidgetStore, action: Action) {
    val context = LocalContext.current
    // Hour and temperature are passed as bitmaps drawn at 12 sp in the app's regular and semibold
    // fonts. The symbol, rainfall and date go in as raw values. The spoken description fills one
    // string resource with the hour, the temperature and the rainfall, which is converted to text
    // first.
    val hours = ArrayList(store.hourlyWidgetForecastsList.map { hour ->
        HourlyForecastData(
            timeBitmap = context.textAsBitmap(hour.hour, 12.sp, Color.White, R.font.regular),
            maxTempBitmap = context.textAsBitmap("${hour.maxTemp}°", 12.sp, Color.White, R.font.semibold),
            symbolCodeValue = hour.symbolCodeValue,
            rainfallAmount = hour.rainfallPredictionTotal,
            contentDescription = context.getString(R.string.widget_hour_description, hour.hour, hour.maxTemp, hour.rainfallPredictionTotal.toString()),
            dateString = hour.dateString,
        )
    })
    // The click modifier sits on the outer column, so a tap anywhere on the widget triggers the
    // action.
    Column(modifier = GlanceModifier.fillMaxSize().clickable(action)) {
        Row(
            modifier = GlanceModifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            GlanceText(store.cityName, R.font.semibold, 14.sp, color = Color.White)
            // The weighted spacer takes the leftover width, so the name stays at the left edge and
            // the temperature moves to the right.
            Spacer(GlanceModifier.defaultWeight())
            GlanceText("${store.currentTemperature}°", R.font.semibold, 24.sp, color = Color.White)
        }
        // This spacer takes the leftover height, which keeps the header at the top and pushes the
        // hours to the bottom.
        Spacer(GlanceModifier.defaultWeight())
        // The strip as a whole gets one description naming the place, on top of the descriptions
        // of the single hours.
        HourlyForecasts(hours, context.getString(R.string.widget_hourly_description, store.cityName))
    }
}
