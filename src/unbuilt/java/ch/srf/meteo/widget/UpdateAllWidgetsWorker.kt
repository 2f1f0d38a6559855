package ch.srf.meteo.widget

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import ch.srf.meteo.widget.forecast.dailyforecast.DailyForecastWidget
import ch.srf.meteo.widget.forecast.dailyforecast.UpdateDailyForecastWidget
import ch.srf.meteo.widget.forecast.flatdailyforecast.FlatDailyForecastWidget
import ch.srf.meteo.widget.forecast.flatdailyforecast.FlatDailyForecastWidget2
import ch.srf.meteo.widget.forecast.hourlyforecast.HourlyForecastWidget
import ch.srf.meteo.widget.forecast.hourlyforecast.UpdateHourlyForecastWidget
import ch.srf.meteo.widget.rainfall.RainfallWidget
import ch.srf.meteo.widget.rainfall.RainfallWidgetUpdater

class UpdateAllWidgetsWorker(
    val context: Context,
    params: WorkerParameters,
    val updateRainfallWidget: RainfallWidgetUpdater,
    val updateHourlyForecastWidget: UpdateHourlyForecastWidget,
    val updateDailyForecastWidget: UpdateDailyForecastWidget,
    val updateFlatDailyForecastWidget: FlatDailyForecastWidget2,
    val getCurrentOrCachedCoordinates: GetCurrentOrCachedCoordinates
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // The location is resolved once and shared, so all four widget kinds show the same place
        // and the 5-second timeout is paid at most once per run.
        val coordinates = getCurrentOrCachedCoordinates.invoke()
        // Each call asks GlanceAppWidgetManager for the current ids, so a kind with no placed
        // widgets gets an empty list.
        val rainfallResult = updateRainfallWidget.update(
            GlanceAppWidgetManager(context).getGlanceIds(RainfallWidget::class.java),
            coordinates
        )
        val hourlyResult = updateHourlyForecastWidget.update(
            HourlyForecastWidget,
            GlanceAppWidgetManager(context).getGlanceIds(HourlyForecastWidget::class.java),
            coordinates
        )
        val dailyResult = updateDailyForecastWidget.update(
            DailyForecastWidget,
            GlanceAppWidgetManager(context).getGlanceIds(DailyForecastWidget::class.java),
            coordinates
        )
        val flatDailyResult = updateFlatDailyForecastWidget.update(
            FlatDailyForecastWidget,
            GlanceAppWidgetManager(context).getGlanceIds(FlatDailyForecastWidget::class.java),
            coordinates
        )
        val results = listOf(rainfallResult, hourlyResult, dailyResult, flatDailyResult)
        // Retry (while fewer than 3 run attempts were made) if any update returned ForecastUpdateDone
        return if (results.any { it is ForecastUpdateDone } && runAttemptCount < 3) {
            Result.retry()
        } else {
            Result.success()
        }
    }
}
