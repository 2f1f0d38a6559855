/*
 * Widget receiver that ties the hourly widget to its update worker.
 */
package ch.srf.meteo.widget.forecast.hourlyforecast

import ch.srf.meteo.widget.forecast.ForecastWidgetReceiver

internal class HourlyForecastWidgetReceiver : ForecastWidgetReceiver(HourlyForecastWidget, UpdateHourlyForecastWidgetWorker::class)
