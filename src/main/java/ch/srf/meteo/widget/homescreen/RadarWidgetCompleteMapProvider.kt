package ch.srf.meteo.widget.homescreen

/**
 * Implementation of AppWidgetProvider for the Radar Widget displaying the complete map.
 */
class RadarWidgetCompleteMapProvider : RadarWidgetProvider() {
    /**
     * Returning true makes the radar widget show the complete map.
     */
    override fun showCompleteMap() = true
}
