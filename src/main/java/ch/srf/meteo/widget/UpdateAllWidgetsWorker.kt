/*
 * A background WorkManager job that refreshes all placed instances of four widget kinds from a
 * single location lookup. doWork resolves the coordinates once and hands them, with each kind's
 * Glance ids, to that kind's update use case in a fixed order. It then chooses between retry and
 * success from the combined results. The nested Factory builds the worker from the instances its
 * providers return.
 */
package ch.srf.meteo.widget

import androidx.hilt.work.WorkerAssistedFactory
import javax.inject.Provider
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import ch.srf.meteo.widget.forecast.dailyforecast.DailyForecastWidget
import ch.srf.meteo.widget.forecast.dailyforecast.UpdateDailyForecastWidget
import ch.srf.meteo.widget.forecast.flatdailyforecast.FlatDailyForecastWidget
import ch.srf.meteo.widget.forecast.flatdailyforecast.UpdateFlatDailyForecastWidget
import ch.srf.meteo.widget.forecast.hourlyforecast.HourlyForecastWidget
import ch.srf.meteo.widget.forecast.hourlyforecast.UpdateHourlyForecastWidget
import ch.srf.meteo.widget.rainfall.RainfallWidget
import ch.srf.meteo.widget.rainfall.UpdateRainfallWidget

class UpdateAllWidgetsWorker(
    val context: Context,
    params: WorkerParameters,
    val updateRainfallWidget: UpdateRainfallWidget,
    val updateHourlyForecastWidget: UpdateHourlyForecastWidget,
    val updateDailyForecastWidget: UpdateDailyForecastWidget,
    val updateFlatDailyForecastWidget: UpdateFlatDailyForecastWidget,
    val getCurrentOrCachedCoordinates: GetCurrentOrCachedCoordinates
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // The lookup happens once and its LocationSource, an error result included, goes to every
        // update, so all widgets are given the same location.
        val coordinates = getCurrentOrCachedCoordinates.invoke()
        // Each kind gets its ids from its own GlanceAppWidgetManager query, and a kind with no
        // placed widgets yields an empty list.
        val rainfallResult = updateRainfallWidget.invoke(
            GlanceAppWidgetManager(context).getGlanceIds(RainfallWidget::class.java),
            coordinates
        )
        val hourlyResult = updateHourlyForecastWidget(
            HourlyForecastWidget,
            GlanceAppWidgetManager(context).getGlanceIds(HourlyForecastWidget::class.java),
            coordinates
        )
        val dailyResult = updateDailyForecastWidget(
            DailyForecastWidget,
            GlanceAppWidgetManager(context).getGlanceIds(DailyForecastWidget::class.java),
            coordinates
        )
        val flatDailyResult = updateFlatDailyForecastWidget(
            FlatDailyForecastWidget,
            GlanceAppWidgetManager(context).getGlanceIds(FlatDailyForecastWidget::class.java),
            coordinates
        )
        val results = listOf(rainfallResult, hourlyResult, dailyResult, flatDailyResult)
        // Retry (while fewer than 3 run attempts were made) if any update returned ForecastUpdateDone
        return if (results.any { it is ForecastUpdateDone } && runAttemptCount < 3) {
            // runAttemptCount starts at 0, so runs with counts 0, 1 and 2 may retry. The run with
            // count 3 reports success whatever the results are.
            Result.retry()
        } else {
            Result.success()
        }
    }

    /** The assisted factory MeteoApplication's worker map hands to WorkManager. */
    class Factory(
        private val updateRainfallWidget: Provider<UpdateRainfallWidget>,
        private val updateHourlyForecastWidget: Provider<UpdateHourlyForecastWidget>,
        private val updateDailyForecastWidget: Provider<UpdateDailyForecastWidget>,
        private val updateFlatDailyForecastWidget: Provider<UpdateFlatDailyForecastWidget>,
        private val getCurrentOrCachedCoordinates: Provider<GetCurrentOrCachedCoordinates>,
    ) : WorkerAssistedFactory<UpdateAllWidgetsWorker> {
        /**
         * The providers are asked for their instances only when WorkManager creates a worker, not
         * when the factory itself is built.
         */
        override fun create(context: Context, params: WorkerParameters) =
            UpdateAllWidgetsWorker(
                context,
                params,
                updateRainfallWidget.get(),
                updateHourlyForecastWidget.get(),
                updateDailyForecastWidget.get(),
                updateFlatDailyForecastWidget.get(),
                getCurrentOrCachedCoordinates.get(),
            )
    }
}
