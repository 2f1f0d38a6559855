/*
 * Wraps loaded map legend data so it can serve as a MapsLabel.
 */
package ch.srf.meteo.feature.maps

import app.map.legend.MapData

data class Content(val mapData: MapData) : MapsLabel
