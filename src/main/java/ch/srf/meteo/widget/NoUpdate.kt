package ch.srf.meteo.widget

/**
 * A widget update that needs no retry. Written from its callers (the widget updaters and
 * UpdateAllWidgetsWorker), which the tree holds without it.
 */
object NoUpdate : WidgetMarker
