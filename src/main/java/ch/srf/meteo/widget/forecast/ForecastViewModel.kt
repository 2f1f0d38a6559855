/*
 * Exposes the first favourite location as the entry the widget configuration lists, built with the
 * first days-preview setting.
 */
package ch.srf.meteo.widget.forecast

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.srf.android.location.LocationEventHolder
import app.weather.WeatherLocation
import ch.srf.meteo.data.location.OfflineFirstWeatherLocationRepository
import ch.srf.meteo.data.preferences.DaysPreviewSetting
import ch.srf.meteo.feature.home.HomeWeatherLocation
import ch.srf.meteo.feature.home.buildRainTeaserData
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class ForecastViewModel(
    repository: OfflineFirstWeatherLocationRepository,
    locationPermissions: LocationEventHolder,
) : ViewModel() {

    /**
     * Only the first favourite counts, and an empty favourites list maps to null; sharing stops
     * two seconds after the last subscriber leaves, so a brief gap keeps the upstream alive.
     */
    val locationState = repository.favorites
        .map(Collection<WeatherLocation>::firstOrNull)
        .map(WeatherLocation?::toQuickNavLocation)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2_000), initialValue = null)

}

/** The place as the widget configuration lists it (the home screen's entry of a location). */
internal fun WeatherLocation?.toQuickNavLocation(): HomeWeatherLocation? =
    this?.buildRainTeaserData(DaysPreviewSetting.entries.first())
