/*
 * Builds today's row of figures: sunshine hours, wind and gust, sunrise and sunset.
 */
package ch.srf.meteo.feature.localforecast

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import kotlin.time.DurationUnit
import app.weather.SunPrediction
import app.weather.WindPrediction

/**
 * Returns content for a FlowRow. toLong(DurationUnit.HOURS) truncates toward zero, so 5 h 50 min
 * of sunshine shows as "5 h". Wind 12 with gust 30 shows as "12 | 30 km/h".
 */
fun todayElementGroupContent(
    summary: SunPrediction,
    wind: WindPrediction
): @Composable FlowRowScope.() -> Unit = {
    todayElement(
        text = summary.sunshineHours.toLong(DurationUnit.HOURS).toString() + " h",
        iconRes = 2131231701
    )
    todayElement(
        text = "${wind.wind} | ${wind.gust} km/h",
        iconRes = 2131231708
    )
    todayElement(
        text = formatTime(summary.sunriseAt),
        iconRes = 2131231703
    )
    todayElement(
        text = formatTime(summary.sunsetAt),
        iconRes = 2131231704
    )
}
