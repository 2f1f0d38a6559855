/*
 * Refreshes forecast widgets from their ids and the device's location result. Subclasses sort the
 * ids into fixed-location groups and current-location widgets, then write the weather data for
 * each group. For current-location widgets, the coordinates are first turned into a location id
 * through the geolocation repository. Glance re-renders every instance of the widget before and
 * after this work. The call returns ForecastUpdateDone when any lookup could not be resolved, and
 * NoUpdate when every lookup succeeded or there was nothing to do.
 */
package ch.srf.meteo.widget.forecast

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.updateAll
import ch.srf.meteo.data.location.CoordinatesSuccess
import ch.srf.meteo.data.location.LocationFound
import ch.srf.meteo.data.location.LocationSource
import ch.srf.meteo.data.location.RestGeoLocationRepository
import ch.srf.meteo.data.location.uc.FetchWeatherLocation
import ch.srf.meteo.data.location.uc.LocationUseCase
import ch.srf.meteo.data.location.uc.NoLocationUseCase
import ch.srf.meteo.widget.ForecastUpdateDone
import ch.srf.meteo.widget.NoUpdate
import ch.srf.meteo.widget.WidgetMarker
import app.weather.WeatherLocation

abstract class ForecastWidgetUpdater(
    protected val context: Context,
    private val locationRepository: RestGeoLocationRepository,
    private val geoLocator: FetchWeatherLocation,
) {

    protected abstract suspend fun loadLocationWidgets(widgetIds: List<GlanceId>): LocationWidgetsAndIds

    protected abstract suspend fun updateLocationWidget(
        context: Context,
        widgetIds: List<GlanceId>,
        geoLocationId: String,
        location: WeatherLocation,
    )

    suspend operator fun invoke(
        widget: GlanceAppWidget,
        widgetIds: List<GlanceId>,
        source: LocationSource,
    ): WidgetMarker {
        // With no ids, the loaders and network lookups are skipped entirely.
        if (widgetIds.isEmpty()) return NoUpdate

        widget.updateAll(context)

        val locationWidgetsAndIds = loadLocationWidgets(widgetIds)

        // Each fixed location id is looked up once for all widgets that share it, so three widgets
        // on one id cause a single lookup.
        val results = locationWidgetsAndIds.geoLocationIds.map { (geoLocationId, widgetIds) ->
            updateLocationWidgets(widgetIds, geoLocationId)
        }

        // An empty current-location list counts as NoUpdate, and no geolocation call is made.
        val currentLocationResult = locationWidgetsAndIds.currentLocationWidgets.takeIf(List<GlanceId>::isNotEmpty)?.let { widgetIds ->
            updateCurrentLocationWidgets(widgetIds, source)
        } ?: NoUpdate

        widget.updateAll(context)

        // only return one type of result
        return when {
            // ForecastUpdateDone from any group wins; for example, two groups returning NoUpdate
            // and one returning ForecastUpdateDone give ForecastUpdateDone.
            results.any { it is ForecastUpdateDone } -> ForecastUpdateDone
            currentLocationResult is ForecastUpdateDone -> ForecastUpdateDone
            else -> NoUpdate
        }
    }

    private suspend fun updateCurrentLocationWidgets(widgetIds: List<GlanceId>, source: LocationSource): WidgetMarker {
        // If the source holds no coordinates, these widgets are left unchanged and
        // ForecastUpdateDone is returned.
        val coordinates = when (source) {
            is CoordinatesSuccess -> source.coordinates
            else -> return ForecastUpdateDone
        }

        val geoLocationId = locationRepository.fetchGeoLocation(coordinates).let {
            when (it) {
                is LocationFound -> it.geolocation?.id ?: return ForecastUpdateDone
                else -> return ForecastUpdateDone
            }
        }

        return updateLocationWidgets(widgetIds, geoLocationId)
    }

    private suspend fun updateLocationWidgets(widgetIds: List<GlanceId>, geoLocationId: String): WidgetMarker {
        // Any result other than LocationUseCase ends the work for this group before
        // updateLocationWidget is called.
        val weatherLocation = when (val result = geoLocator(geoLocationId)) {
            is LocationUseCase -> result.dataSource
            else -> return ForecastUpdateDone
        }

        updateLocationWidget(context, widgetIds, geoLocationId, weatherLocation)

        return NoUpdate
    }

}
