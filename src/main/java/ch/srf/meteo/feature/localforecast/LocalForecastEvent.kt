/*
 * Parcelable local forecast events: a Settings singleton and a FavoriteAdded event carrying an
 * alarm region id.
 */
package ch.srf.meteo.feature.localforecast

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.weather.AlarmRegionId

sealed interface LocalForecastEvent : Parcelable {

    @Parcelize
    data object Settings : LocalForecastEvent

    @Parcelize
    data class FavoriteAdded(val alarmRegionId: AlarmRegionId) : LocalForecastEvent

}
