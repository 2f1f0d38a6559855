package ch.srf.meteo.widget.rainfall

/** The rain map image was saved for the widget. */
object Saved : RainfallMarker
