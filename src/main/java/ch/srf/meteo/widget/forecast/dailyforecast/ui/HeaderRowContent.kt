/*
 * Lays out the widget header row: an optional weather-warning icon, then an optional
 * current-location marker when compact, then the label in white semibold text. The non-zero
 * variant shrinks everything (8 dp warning icon, 10 dp marker, 12 sp text), against 16 dp, 16 dp
 * and 18 sp in variant 0. The context is used only to fetch the warning string for the icon's
 * content description.
 */
package ch.srf.meteo.widget.forecast.dailyforecast.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Spacer
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import ch.srf.meteo.R
import ch.srf.meteo.proto.gen.DailyWeatherWarningIconInfo
import ch.srf.meteo.widget.GlanceText

// Row content of the widget header: variant 0 is the daily forecast header, any other variant the flat daily forecast header.
/**
 * The output depends only on the parameters.
 */
@Composable
fun HeaderRowContent(
    warningInfo: DailyWeatherWarningIconInfo?,
    compact: Boolean,
    label: String,
    context: Context,
    variant: Int
) {
    if (variant != 0) {
        val modifier = GlanceModifier
        val info = warningInfo
        if (info != null) {
            // The icon's description joins the label with the warning string, and the icon is
            // tinted with the same colour as its background, given for both day and night.
            Image(
                ImageProvider(info.iconRes),
                label + ", " + context.getString(R.string.widget_weather_warning),
                modifier.background(Color(info.backgroundColor)).size(8.dp),
                colorFilter = ColorFilter.tint(ColorProvider(Color(info.backgroundColor), Color(info.backgroundColor)))
            )
            Spacer(modifier.width(4.dp))
        }
        if (compact) {
            Image(ImageProvider(R.drawable.widget_current_location), null, modifier.size(10.dp))
            Spacer(modifier.width(4.dp))
        }
        // When a warning icon is present the text gets no description, since the icon's
        // description already speaks the label.
        GlanceText(label, R.font.semibold, 12.sp, color = Color.White, contentDescription = if (info == null) label else null)
    } else {
        val modifier = GlanceModifier
        val info = warningInfo
        if (info != null) {
            Image(
                ImageProvider(info.iconRes),
                label + ", " + context.getString(R.string.widget_weather_warning),
                modifier.background(Color(info.backgroundColor)).size(16.dp),
                colorFilter = ColorFilter.tint(ColorProvider(Color(info.backgroundColor), Color(info.backgroundColor)))
            )
            // In variant 0 the 8 dp gap follows the warning icon only when not compact, whereas
            // the flat variant always puts 4 dp there.
            if (!compact) {
                Spacer(modifier.width(8.dp))
            }
        }
        if (compact) {
            Image(
                ImageProvider(R.drawable.widget_current_location),
                null,
                modifier.size(16.dp).padding(4.dp, 4.dp, 4.dp, 4.dp)
            )
        }
        GlanceText(label, R.font.semibold, 18.sp, color = Color.White, contentDescription = if (info == null) label else null)
    }
}
