/*
 * WorkManager job that refreshes every placed hourly forecast widget. It collects their Glance
 * ids, resolves coordinates, and hands both to the updater, which it calls as a function. The
 * nested factory builds the worker, pulling its dependencies from providers at creation time.
 */
package ch.srf.meteo.widget.forecast.hourlyforecast

import androidx.hilt.work.WorkerAssistedFactory
import javax.inject.Provider
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import ch.srf.meteo.widget.GetCurrentOrCachedCoordinates
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class UpdateHourlyForecastWidgetWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val updateHourlyForecastWidget: UpdateHourlyForecastWidget,
    private val getCurrentOrCachedCoordinates: GetCurrentOrCachedCoordinates,
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        val widgetsIds = GlanceAppWidgetManager(appContext).getGlanceIds(HourlyForecastWidget::class.java)
        // Success is reported whenever this call returns; this method never returns a retry
        // result.
        updateHourlyForecastWidget(HourlyForecastWidget, widgetsIds, getCurrentOrCachedCoordinates())
        return Result.success()
    }

    /** The assisted factory MeteoApplication's worker map hands to WorkManager. */
    class Factory(
        private val updateHourlyForecastWidget: Provider<UpdateHourlyForecastWidget>,
        private val getCurrentOrCachedCoordinates: Provider<GetCurrentOrCachedCoordinates>,
    ) : WorkerAssistedFactory<UpdateHourlyForecastWidgetWorker> {
        /**
         * Each create call asks both providers again, so the updater and coordinate source are
         * fetched for every new worker.
         */
        override fun create(context: Context, params: WorkerParameters) =
            UpdateHourlyForecastWidgetWorker(
                context,
                params,
                updateHourlyForecastWidget.get(),
                getCurrentOrCachedCoordinates.get(),
            )
    }
}
