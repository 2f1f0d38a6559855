package ch.srf.meteo.widget

/**
 * A widget update that could not show fresh data (no location, no forecast), so the worker
 * retries.
 */
object ForecastUpdateDone : WidgetMarker
