package ch.srf.meteo.widget.rainfall

import ch.srf.meteo.widget.forecast.ForecastWidgetReceiver

/**
 * Binds the rainfall widget to its update worker class (written like the other widget receivers).
 */
class RainfallWidgetReceiver : ForecastWidgetReceiver(RainfallWidget, UpdateRainfallWidgetWorker::class)
