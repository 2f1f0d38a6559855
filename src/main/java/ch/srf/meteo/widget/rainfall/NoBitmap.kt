package ch.srf.meteo.widget.rainfall

/** The rain map image could not be loaded as a bitmap. */
object NoBitmap : RainfallMarker
