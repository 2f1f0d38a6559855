/*
 * Widget ids split into current-location widgets and widgets grouped by fixed location id.
 */
package ch.srf.meteo.widget.forecast

import androidx.glance.GlanceId

data class LocationWidgetsAndIds(
    val currentLocationWidgets: MutableList<GlanceId> = mutableListOf(),
    val geoLocationIds: MutableMap<String, MutableList<GlanceId>> = linkedMapOf(),
)
