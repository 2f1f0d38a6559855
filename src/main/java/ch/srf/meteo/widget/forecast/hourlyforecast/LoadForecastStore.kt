/*
 * Copies the given widget store and refreshes its forecast fields from a loaded location. The
 * place's name, current values, today's range, a timestamp and the full hour list all come from
 * that location. Any field not set here keeps its stored value because the builder starts from the
 * existing store. The hour list and the warning icon are replaced outright rather than merged.
 */
package ch.srf.meteo.widget.forecast.hourlyforecast

import android.content.Context
import app.weather.HourlyForecast
import app.weather.WeatherWarning
import ch.srf.android.network.NetworkListener
import ch.srf.meteo.feature.home.HomeWeatherLocation
import ch.srf.meteo.proto.gen.HourlyForecastWidgetStore
import ch.srf.meteo.proto.gen.HourlyWeatherWarningIconInfo
import ch.srf.meteo.proto.gen.HourlyWidgetForecast
import java.time.format.DateTimeFormatter

/**
 * The widget's store with the place's coming hours. The widget's own settings (its
 * place id, the current-location flag) stay as they are; cacheId is the place the hours are of.
 */
@Suppress("UNUSED_PARAMETER")
internal fun loadForecastStore(
    store: HourlyForecastWidgetStore,
    location: HomeWeatherLocation,
    cacheId: String,
    warnings: List<WeatherWarning>,
    context: Context,
    exceptionReporter: NetworkListener,
    warningIcon: HourlyWeatherWarningIconInfo?,
): HourlyForecastWidgetStore {
    // Only entries of type HourlyForecast are kept, and any other entries in the hourly list are
    // dropped.
    val hours = location.forecast.hourly.filterIsInstance<HourlyForecast>()
    // The first hour counts as the current one. With no hours, the current temperature and symbol
    // fall back to 0.
    val now = hours.firstOrNull()
    // When there is no forecast for today, both minimum and maximum temperature are stored as 0.
    val today = location.forecast.today
    // The hour is two digits on a 24-hour clock, so 14:00 gives "14" and 9:00 gives "09".
    val hourFormat = DateTimeFormatter.ofPattern("HH")
    // The list is cleared before the new hours are added. Without that, each reload would append
    // to the hours copied from the old store.
    return HourlyForecastWidgetStore.newBuilder(store)
        .setCityName(location.name.value)
        .setCurrentTemperature(now?.currentTemperature?.actual?.value ?: 0)
        .setCurrentSymbolCodeValue(now?.symbolCode?.value ?: 0)
        .setMinTemp(today?.temperaturePrediction?.min ?: 0)
        .setMaxTemp(today?.temperaturePrediction?.max ?: 0)
        .setLastUpdatedMillis(System.currentTimeMillis())
        .clearHourlyWidgetForecasts()
        .addAllHourlyWidgetForecasts(hours.map { hour ->
            HourlyWidgetForecast.newBuilder()
                .setHour(hour.dateTime.format(hourFormat))
                .setMaxTemp(hour.currentTemperature.actual.value)
                .setSymbolCodeValue(hour.symbolCode.value)
                .setRainfallPredictionTotal(hour.rainfallPrediction.total)
                .setDateString(hour.dateTime.toLocalDateTime().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME))
                .build()
        })
        .apply {
            // The icon is cleared when none is given. Otherwise a warning copied from the old
            // store would remain after it no longer applies.
            if (warningIcon != null) setWeatherWarningIconInfo(warningIcon) else clearWeatherWarningIconInfo()
        }
        .build()
}
