/*
 * Broadcast receiver that ties this widget to its update worker through ForecastWidgetReceiver.
 */
package ch.srf.meteo.widget.forecast.flatdailyforecast

import ch.srf.meteo.widget.forecast.ForecastWidgetReceiver

class FlatDailyForecastWidgetReceiver :
    ForecastWidgetReceiver(
        widget = FlatDailyForecastWidget,
        updateWorker = UpdateFlatDailyForecastWidgetWorker::class,
    )
