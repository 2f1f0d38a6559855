/*
 * Builds no-argument click handlers that capture their inputs and run a favorites action later:
 * opening a day, enabling push, or handling push permission.
 */
package ch.srf.meteo.feature.favorites

import ch.srf.meteo.feature.common.favorites.FavoritesMarker
import ch.srf.meteo.feature.common.favorites.AlertableUnhandled
import ch.srf.meteo.data.warning.PushTag
import android.content.Context
import ch.srf.android.push.PushPermissionsState
import app.bridge.handlePushPermission
import push.PushTagUpdate
import java.time.LocalDate

/**
 * Does nothing when onDayClick is null. Otherwise the day's dateTime is cut down to its LocalDate.
 */
internal fun dayClickAction(onDayClick: ((LocalDate) -> Unit)?, forecast: FavoriteForecast): () -> Unit = {
    if (onDayClick != null) {
        onDayClick(forecast.day.dateTime.toLocalDate())
    }
}

/**
 * Throws ClassCastException if favorite isn't AlertableUnhandled. Otherwise it requests push
 * enabled with PushTag.MEDIUM_AND_HIGH for the favorite's alarm region id and location id.
 */
internal fun enablePushAction(onChangePush: (PushTagUpdate) -> Unit, favorite: FavoritesMarker): () -> Unit = {
    favorite as AlertableUnhandled
    onChangePush(PushTagUpdate(true, favorite.alarmRegion.id.value, favorite.locationId.value, PushTag.MEDIUM_AND_HIGH))
}

internal fun pushPermissionsAction(context: Context, state: PushPermissionsState): () -> Unit = {
    handlePushPermission(context, state)
}
