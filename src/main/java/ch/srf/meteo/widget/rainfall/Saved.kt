package ch.srf.meteo.widget.rainfall

/** The rain map image was saved for the widget. Written from UpdateRainfallWidget. */
object Saved : RainfallMarker
