/*
 * Lays out a flat daily forecast widget in Glance: the outer content converts the widget width to
 * pixels and passes it with the store to a content builder, and each day column merges its day
 * bitmap, a weather icon and its temperature bitmap into one ARGB_8888 image that opens a local
 * forecast deep link when tapped. A header row shows a label with a warning icon.
 */
package app.widget

import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.action.Action
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import ch.srf.meteo.proto.gen.DailyForecastWidgetStore
import ch.srf.meteo.proto.gen.DailyWeatherWarningIconInfo
import ch.srf.meteo.widget.forecast.ForecastWidgetUi
import ch.srf.meteo.widget.forecast.dailyforecast.ui.HeaderRowContent
import icons.weatherIconDrawable

/**
 * Target size of the weather icon bitmap produced for each column.
 */
val IconSize = 48.dp
val Spacing = 8.dp
val HeaderSpacing = Spacing

@Composable
fun RowScope.FlatDailyForecastElement(column: FlatDailyForecastColumn, geoLocationId: String) {
    // Deep link opening the local forecast for the location, with the column's dateString passed
    // as the initialHour query value.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("meteoapp://home/localforecast/$geoLocationId?initialHour=${column.dateString}"))
    val clickAction = actionStartActivity(intent)

    val context = LocalContext.current

    val daybitmap = column.dayBitmap
    val iconDrawable = ForecastWidgetUi.iconBitmap(weatherIconDrawable(column.symbolCodeValue, false), context, IconSize)
    val temperaturebitmap = column.temperatureBitmap

    // Stacked height is the plain sum of the three bitmaps; since the later two are shifted up by
    // 8dp and 16dp, the bottom 16dp of the canvas stays transparent.
    val newBitmapHeight = daybitmap.height + iconDrawable.height + temperaturebitmap.height
    // The widest bitmap sets the width and the others are centred, e.g. widths 100, 96 and 80
    // place them at x 0, 2 and 10.
    val newBitmapWidth = maxOf(daybitmap.width, maxOf(iconDrawable.width, temperaturebitmap.width))
    val combinedBitmap = Bitmap.createBitmap(newBitmapWidth, newBitmapHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(combinedBitmap)

    // The icon and the temperature each overlap the bitmap above them by 8dp.
    val paint = Paint()
    canvas.drawBitmap(daybitmap, (newBitmapWidth - daybitmap.width) / 2f, 0f, paint)
    canvas.drawBitmap(iconDrawable, (newBitmapWidth - iconDrawable.width) / 2f, (daybitmap.height).toFloat() - 8 * Resources.getSystem().displayMetrics.density, paint)
    canvas.drawBitmap(temperaturebitmap, (newBitmapWidth - temperaturebitmap.width) / 2f, (daybitmap.height + iconDrawable.height).toFloat() - 16 * Resources.getSystem().displayMetrics.density, paint)

    // defaultWeight shares the row width with the other weighted columns.
    Box(
        modifier = GlanceModifier
            .clickable(clickAction)
            .fillMaxHeight()
            .defaultWeight(),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            provider = ImageProvider(combinedBitmap),
            contentDescription = column.contentDescription
        )
    }
}

@Composable
fun FlatDailyForecastWidgetContent(
    store: DailyForecastWidgetStore,
    action: Action,
) {
    // The size is in dp, so it is scaled by density, e.g. 200dp at density 2.5 gives 500 px.
    val widthPx = (LocalSize.current.width.value * LocalContext.current.resources.displayMetrics.density).toInt()

    Column(
        modifier = GlanceModifier
            .clickable(action)
            .fillMaxSize(),
        verticalAlignment = Alignment.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The builder's result is itself called at once by the trailing ().
        FlatDailyForecastContent(store, widthPx)()
    }
}

@Composable
internal fun FlatDailyForecastWidgetHeader(label: String, narrowWidth: Boolean, warningIconInfo: DailyWeatherWarningIconInfo) {
    val context = LocalContext.current

    Row(
        modifier = GlanceModifier
            .padding(
                start = 8.dp,
                top = 4.dp,
                end = 8.dp,
                bottom = 2.dp,
            )
            .fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        HeaderRowContent(warningIconInfo, narrowWidth, label, context, 1)
    }
}
