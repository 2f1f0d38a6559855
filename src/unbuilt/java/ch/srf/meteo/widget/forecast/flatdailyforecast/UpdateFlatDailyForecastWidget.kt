package ch.srf.meteo.widget.forecast.flatdailyforecast

import android.content.Context
import androidx.glance.GlanceId
import ch.srf.meteo.data.location.RestGeoLocationRepository
import ch.srf.meteo.data.location.uc.FetchWeatherLocation
import ch.srf.meteo.feature.localforecast.ForecastDates
import ch.srf.meteo.feature.localforecast.LocalForecastUi
import ch.srf.meteo.proto.gen.DailyForecastWidgetStore
import ch.srf.meteo.proto.gen.DailyWeatherWarningIconInfo
import ch.srf.meteo.proto.gen.DailyWidgetForecast
import ch.srf.meteo.widget.forecast.ForecastWidgetUpdater
import ch.srf.meteo.widget.forecast.LocationWidgetsAndIds
import com.fasterxml.jackson.databind.deser.std.i
import strings.StringUtils
import units.toPercent
import weather.WeatherLocation
import widgetstate.updateWidgetState
import widgetstate.updateWidgetStateWith
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

internal class UpdateFlatDailyForecastWidget(
    context: Context,
    repository: RestGeoLocationRepository,
    geoLocator: FetchWeatherLocation
) : ForecastWidgetUpdater(context, repository, geoLocator) {

    /**
     * Each widget lands in at most one group: the current-location group, or the list under its
     * stored location id.
     */
    override suspend fun generateLocationWidgetsAndIds(forecastWidgetIds: List<GlanceId>) =
        LocationWidgetsAndIds().apply {
            forecastWidgetIds.forEach { widgetId ->
                val state = (updateWidgetState(
                    context,
                    FlatDailyForecastStateDefinition.instance,
                    widgetId
                ) as DailyForecastWidgetStore)
                if (state.isCurrentLocation) {
                    this.currentLocationWidgets.add(widgetId)
                } else {
                    val locationId = state.geoLocationId
                    // A widget that is neither current-location nor has a location id is left out
                    // of both groups.
                    if (locationId.isNotEmpty()) {
                        // Widgets sharing a location id are collected under one key.
                        val l = geoLocationIds[locationId] ?: mutableListOf()
                        l.add(widgetId)
                        this.geoLocationIds[locationId] = l
                    }
                }
            }
        }

    override suspend fun setWidgetSuccess(
        context: Context,
        widgetIds: List<GlanceId>,
        geoLocationId: String?,
        weatherLocation: WeatherLocation
    ) {
        // The "EEEE" pattern gives the full weekday name in the device's default locale, so the
        // day labels follow the device language.
        val dayOfWeekFormatter = DateTimeFormatter.ofPattern(
            "EEEE",
            Locale.getDefault()
        )

        // Stays null when the location has no warnings.
        val warningInfo: DailyWeatherWarningIconInfo? = if (weatherLocation.warnings.isNotEmpty()) {
            DailyWeatherWarningIconInfo.newBuilder()
                .setIconRes(i.G(weatherLocation.warnings))
                .setBackgroundColor(i.E(weatherLocation.warnings))
                .setTint(i.I(weatherLocation.warnings))
                .build()
        } else {
            null
        }

        val widgetForecast =
            weatherLocation.details.days.take(7).map {
                val date = it.date
                val rainfallInfo = it.rainfallPrediction
                val temperatureInfo = it.temperaturePrediction
                val localDate = date.toLocalDate()
                val dateTime =
                    LocalForecastUi.dateTimeOf(
                        ForecastDates.forDate(localDate)
                    )
                // Falls back to the current local time when no forecast date-time can be derived
                // for the day.
                val dateTimeString = dateTime?.format(ForecastDates.isoLocalDateTimeFormat)
                    ?: LocalDateTime.now().toString()
                DailyWidgetForecast.newBuilder()
                    .setDayShort(StringUtils.take(2, date.format(dayOfWeekFormatter)))
                    .setDayFull(date.format(dayOfWeekFormatter))
                    .setMinTemp(temperatureInfo.min)
                    .setMaxTemp(temperatureInfo.max)
                    .setSymbolCodeValue(it.symbolCode)
                    .setRainfallPredictionTotal(rainfallInfo.total)
                    .setRainfallProbability(rainfallInfo.probability.toPercent())
                    .setDateString(dateTimeString)
                    .build()
            }
        // One forecast list and warning info, built once above, is written into every widget of
        // this group.
        widgetIds.forEach { widgetId ->
            updateWidgetStateWith(
                context,
                FlatDailyForecastStateDefinition.instance,
                widgetId
            ) {
                setWidgetSuccessAction(
                    geoLocationId,
                    weatherLocation,
                    widgetForecast,
                    warningInfo
                )
            }
        }
    }
}
