package ch.srf.meteo.widget.forecast.dailyforecast

import ch.srf.meteo.widget.forecast.ForecastWidgetReceiver

/**
 * Binds the shared forecast receiver to the daily widget and its update worker.
 */
class DailyForecastWidgetReceiver :
    ForecastWidgetReceiver(
        widget = DailyForecastWidget,
        updateWorker = UpdateDailyForecastWidgetWorker::class,
    )
