/*
 * Keeps the stored state of the daily forecast Glance widgets up to date. loadLocationWidgets
 * reads each widget's saved state and sorts its id into either the current-location group or a
 * group keyed by its fixed geo location id. updateLocationWidget turns one fetched WeatherLocation
 * into up to six day entries plus an optional warning icon. It then writes the same values into
 * the state of every widget id it is given.
 */
package ch.srf.meteo.widget.forecast.dailyforecast

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import app.weather.WeatherLocation
import ch.srf.meteo.data.location.RestGeoLocationRepository
import ch.srf.meteo.data.location.uc.FetchWeatherLocation
import ch.srf.meteo.feature.localforecast.ForecastDates
import ch.srf.meteo.feature.localforecast.dateTimeOf
import ch.srf.meteo.proto.gen.DailyWeatherWarningIconInfo
import ch.srf.meteo.proto.gen.DailyWidgetForecast
import ch.srf.meteo.widget.forecast.ForecastWidgetUpdater
import ch.srf.meteo.widget.forecast.LocationWidgetsAndIds
import ch.srf.meteo.widget.forecast.toPercent
import ch.srf.meteo.widget.forecast.warningBackgroundColor
import ch.srf.meteo.widget.forecast.warningIconRes
import ch.srf.meteo.widget.forecast.warningTint
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class UpdateDailyForecastWidget(
    context: Context,
    locationRepository: RestGeoLocationRepository,
    geoLocator: FetchWeatherLocation,
) : ForecastWidgetUpdater(context, locationRepository, geoLocator) {

    override suspend fun loadLocationWidgets(glanceIds: List<GlanceId>): LocationWidgetsAndIds {
        return LocationWidgetsAndIds().apply {
            glanceIds.forEach { glanceId ->
                with(getAppWidgetState(context, DailyForecastWidgetStateDefinition, glanceId)) {
                    // A widget that neither follows the current location nor has a geo location id
                    // lands in no group, so this result never lists it for an update. Widgets that
                    // share an id are collected in one list by computeIfAbsent.
                    when {
                        isCurrentLocation -> currentLocationWidgets.add(glanceId)
                        geoLocationId.isNotEmpty() ->
                            geoLocationIds.computeIfAbsent(geoLocationId) { arrayListOf() }.add(glanceId)
                    }
                }
            }
        }
    }

    override suspend fun updateLocationWidget(
        context: Context,
        glanceIds: List<GlanceId>,
        locationName: String,
        weather: WeatherLocation,
    ) {
        // "EEEE" yields the full weekday name in the device locale. For a Monday in English that
        // is "Monday", and dayShort keeps its first two characters, "Mo".
        val formatter = DateTimeFormatter.ofPattern("EEEE", Locale.getDefault())
        // The icon, background and tint are derived once from the whole warning list. With no
        // warnings the value is null, which later clears the stored icon.
        val dailyWeatherWarningIconInfo = when {
            weather.warnings.isNotEmpty() -> {
                val icon = warningIconRes(weather.warnings)
                val iconBackground = warningBackgroundColor(weather.warnings)
                val iconTint = warningTint(weather.warnings)
                DailyWeatherWarningIconInfo.newBuilder()
                    .setIconRes(icon)
                    .setBackgroundColor(iconBackground)
                    .setTint(iconTint)
                    .build()
            }

            else -> null
        }
        // Only the first six daily entries are kept; a shorter forecast gives fewer rows.
        val forecasts = weather.forecast.daily.take(6).map { day ->
            val dateTime = day.dateTime
            val rainfall = day.rainfallPrediction
            val temperature = day.temperaturePrediction
            // dateString uses ForecastDates' ISO format for the day's date. If dateTimeOf returns
            // null, the current local date-time's toString is stored instead.
            DailyWidgetForecast.newBuilder()
                .setDayShort(dateTime.format(formatter).take(2))
                .setDayFull(dateTime.format(formatter))
                .setMinTemp(temperature.min)
                .setMaxTemp(temperature.max)
                .setSymbolCodeValue(day.symbolCode.value)
                .setRainfallPredictionTotal(rainfall.total)
                .setRainfallProbability(rainfall.probability.toPercent())
                .setDateString(
                    dateTimeOf(ForecastDates.forDate(dateTime.toLocalDate()))?.format(ForecastDates.isoLocalDateTimeFormat)
                        ?: LocalDateTime.now().toString()
                )
                .build()
        }
        // Every widget for this place gets the same forecast list. Clearing before addAll replaces
        // the previous days instead of appending to them.
        glanceIds.forEach { glanceId ->
            updateAppWidgetState(
                context = context,
                definition = DailyForecastWidgetStateDefinition,
                glanceId = glanceId,
                updateState = { state ->
                    state.toBuilder()
                        // The updater base hands over the place id here, so the name comes from the fetched place.
                        .setCityName(weather.name.value)
                        .clearDailyWidgetForecasts()
                        .addAllDailyWidgetForecasts(forecasts)
                        .apply {
                            // Clearing in the null case removes a warning icon that an earlier
                            // update stored once the warnings are gone.
                            if (dailyWeatherWarningIconInfo != null) {
                                setWeatherWarningIconInfo(dailyWeatherWarningIconInfo)
                            } else {
                                clearWeatherWarningIconInfo()
                            }
                        }
                        .build()
                }
            )
        }
    }
}
