/*
 * Refreshes the flat daily forecast widgets by sorting their ids by stored location and then
 * writing forecast days and a warning badge into each widget's stored state. loadLocationWidgets
 * reads every widget's DailyForecastWidgetStore and files it either as a current-location widget
 * or under its geo location id. updateLocationWidget takes one fetched WeatherLocation and the
 * widgets for one id. It builds the day list and badge once and writes the same result into every
 * one of those widgets.
 */
package ch.srf.meteo.widget.forecast.flatdailyforecast

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import app.weather.WeatherLocation
import ch.srf.meteo.data.location.RestGeoLocationRepository
import ch.srf.meteo.data.location.uc.FetchWeatherLocation
import ch.srf.meteo.feature.localforecast.ForecastDates
import ch.srf.meteo.feature.localforecast.dateTimeOf
import ch.srf.meteo.proto.gen.DailyForecastWidgetStore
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

class UpdateFlatDailyForecastWidget(
    context: Context,
    repository: RestGeoLocationRepository,
    geoLocator: FetchWeatherLocation
) : ForecastWidgetUpdater(context, repository, geoLocator) {

    override suspend fun loadLocationWidgets(forecastWidgetIds: List<GlanceId>) =
        LocationWidgetsAndIds().apply {
            // The cast throws if the state definition returns any type other than
            // DailyForecastWidgetStore.
            forecastWidgetIds.forEach { widgetId ->
                val state = (getAppWidgetState(
                    context,
                    FlatDailyForecastStateDefinition,
                    widgetId
                ) as DailyForecastWidgetStore)
                if (state.isCurrentLocation) {
                    this.currentLocationWidgets.add(widgetId)
                } else {
                    val locationId = state.geoLocationId
                    // An empty id means no place has been stored, so the widget lands in neither
                    // group and is not updated through this path.
                    if (locationId.isNotEmpty()) {
                        // Widgets that share a place share one list; for example, widgets A and B
                        // that both store "123" end up as geoLocationIds["123"] = [A, B].
                        val l = geoLocationIds[locationId] ?: mutableListOf()
                        l.add(widgetId)
                        this.geoLocationIds[locationId] = l
                    }
                }
            }
        }

    override suspend fun updateLocationWidget(
        context: Context,
        widgetIds: List<GlanceId>,
        geoLocationId: String,
        weatherLocation: WeatherLocation
    ) {
        // Gives the full weekday name in the device locale, such as "Monday" in English; the short
        // day is its first two characters, "Mo".
        val dayOfWeekFormatter = DateTimeFormatter.ofPattern(
            "EEEE",
            Locale.getDefault()
        )

        // A badge is built only when at least one warning exists; null later makes
        // setWidgetSuccessAction clear any stored badge.
        val warningInfo: DailyWeatherWarningIconInfo? = if (weatherLocation.warnings.isNotEmpty()) {
            DailyWeatherWarningIconInfo.newBuilder()
                .setIconRes(warningIconRes(weatherLocation.warnings))
                .setBackgroundColor(warningBackgroundColor(weatherLocation.warnings))
                .setTint(warningTint(weatherLocation.warnings))
                .build()
        } else {
            null
        }

        // Keeps at most the first seven days, and fewer if the forecast holds fewer.
        val widgetForecast =
            weatherLocation.forecast.daily.take(7).map {
                val date = it.dateTime
                val rainfallInfo = it.rainfallPrediction
                val temperatureInfo = it.temperaturePrediction
                val localDate = date.toLocalDate()
                val dateTime =
                    dateTimeOf(
                        ForecastDates.forDate(localDate)
                    )
                // When dateTimeOf yields null, the current local time is stored instead, formatted
                // by LocalDateTime.toString rather than by isoLocalDateTimeFormat.
                val dateTimeString = dateTime?.format(ForecastDates.isoLocalDateTimeFormat)
                    ?: LocalDateTime.now().toString()
                DailyWidgetForecast.newBuilder()
                    .setDayShort(date.format(dayOfWeekFormatter).take(2))
                    .setDayFull(date.format(dayOfWeekFormatter))
                    .setMinTemp(temperatureInfo.min)
                    .setMaxTemp(temperatureInfo.max)
                    .setSymbolCodeValue(it.symbolCode.value)
                    .setRainfallPredictionTotal(rainfallInfo.total)
                    .setRainfallProbability(rainfallInfo.probability.toPercent())
                    .setDateString(dateTimeString)
                    .build()
            }
        // Each widget of this place gets the same list and badge, and the builder starts from that
        // widget's current state, so fields set nowhere here, such as isCurrentLocation, are kept
        // as they were.
        widgetIds.forEach { widgetId ->
            updateAppWidgetState(
                context,
                FlatDailyForecastStateDefinition,
                widgetId
            ) {
                it.toBuilder().setWidgetSuccessAction(
                    geoLocationId,
                    weatherLocation,
                    widgetForecast,
                    warningInfo
                ).build()
            }
        }
    }
}

/**
 * The stored state after a successful update: the place, its days and its warning badge (cleared
 * when there is none).
 */
private fun DailyForecastWidgetStore.Builder.setWidgetSuccessAction(
    geoLocationId: String,
    weatherLocation: WeatherLocation,
    forecasts: List<DailyWidgetForecast>,
    warningInfo: DailyWeatherWarningIconInfo?,
): DailyForecastWidgetStore.Builder =
    setGeoLocationId(geoLocationId)
        .setCityName(weatherLocation.name.value)
        .setLastUpdatedMillis(System.currentTimeMillis())
        .clearDailyWidgetForecasts()
        .addAllDailyWidgetForecasts(forecasts)
        .apply { if (warningInfo != null) setWeatherWarningIconInfo(warningInfo) else clearWeatherWarningIconInfo() }
