package ch.srf.meteo.widget

/** A widget update that needs no retry. */
object NoUpdate : WidgetMarker
