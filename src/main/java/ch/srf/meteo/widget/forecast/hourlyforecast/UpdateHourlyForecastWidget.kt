/*
 * Refreshes hourly forecast widgets as the hourly variant of the shared forecast updater. Widget
 * ids are first sorted into those following the device location and those pinned to a stored
 * location id. Then, for each location's weather, rain teaser data and an optional warning icon
 * are built once and written into the store of every widget showing that location.
 */
package ch.srf.meteo.widget.forecast.hourlyforecast

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import app.weather.WeatherLocation
import ch.srf.android.network.NetworkListener
import ch.srf.meteo.data.location.RestGeoLocationRepository
import ch.srf.meteo.data.location.uc.FetchWeatherLocation
import ch.srf.meteo.data.preferences.DaysPreviewSetting
import ch.srf.meteo.feature.home.buildRainTeaserData
import ch.srf.meteo.proto.gen.HourlyWeatherWarningIconInfo
import ch.srf.meteo.widget.forecast.ForecastWidgetUpdater
import ch.srf.meteo.widget.forecast.LocationWidgetsAndIds
import ch.srf.meteo.widget.forecast.warningBackgroundColor
import ch.srf.meteo.widget.forecast.warningIconRes
import ch.srf.meteo.widget.forecast.warningTint

class UpdateHourlyForecastWidget(
	context: Context,
	repository: RestGeoLocationRepository,
	locationRepository: FetchWeatherLocation,
	private val exceptionReporter: NetworkListener,
) : ForecastWidgetUpdater(context, repository, locationRepository) {

	/**
	 * Widgets with neither the current-location flag nor a location id appear in neither group, so
	 * they get no update from this class.
	 */
	override suspend fun loadLocationWidgets(widgetsIds: List<GlanceId>): LocationWidgetsAndIds {
		val result = LocationWidgetsAndIds()
		widgetsIds.forEach { glanceId ->
			val store =
				getAppWidgetState(context, HourlyForecastWidgetStateDefinition, glanceId)
			// The current-location flag takes priority over any stored location id.
			if (store.isCurrentLocation) {
				result.currentLocationWidgets.add(glanceId)
			} else if (store.geoLocationId.isNotEmpty()) {
				// Widgets showing the same location are grouped under its id
				result.geoLocationIds.put(
					key = store.geoLocationId,
					value = (result.geoLocationIds[store.geoLocationId] ?: mutableListOf()).also {
						it.add(glanceId)
					}
				)
			}
		}
		return result
	}

	override suspend fun updateLocationWidget(
		context: Context,
		locationGlanceIds: List<GlanceId>,
		cacheId: String,
		weatherLocation: WeatherLocation,
	) {
		// The preview length is fixed at seven days here.
		val rainTeaserData = weatherLocation.buildRainTeaserData(DaysPreviewSetting.SEVEN_DAYS)

		// With no warnings the icon stays null, and that null is passed on to loadForecastStore
		// unchanged.
		val warningIconInfo = if (rainTeaserData.warnings.isEmpty()) null else
			HourlyWeatherWarningIconInfo.newBuilder().setIconRes(
				warningIconRes(rainTeaserData.warnings)
			).setBackgroundColor(warningBackgroundColor(rainTeaserData.warnings))
				.setTint(warningTint(rainTeaserData.warnings))
				.build()

		// Teaser data and icon are shared by all ids of this location, and each widget's own store
		// is then rewritten through its state definition.
		locationGlanceIds.forEach { glanceId ->
			updateAppWidgetState(context, HourlyForecastWidgetStateDefinition, glanceId) { store ->
				loadForecastStore(
					store = store,
					location = rainTeaserData,
					cacheId = cacheId,
					warnings = rainTeaserData.warnings,
					context = context,
					exceptionReporter = exceptionReporter,
					warningIcon = warningIconInfo
				)
			}
		}
	}


}
