/*
 * Refreshes every placed daily forecast widget as background work. doWork asks Glance for the ids
 * of all DailyForecastWidget instances and resolves coordinates from the current-or-cached source.
 * It passes the widget, the ids and that source to the update use case and reports success once
 * the use case returns. The nested factory builds each worker from providers.
 */
package ch.srf.meteo.widget.forecast.dailyforecast

import androidx.hilt.work.WorkerAssistedFactory
import javax.inject.Provider
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import ch.srf.meteo.widget.GetCurrentOrCachedCoordinates
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class UpdateDailyForecastWidgetWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val updateDailyForecastWidget: UpdateDailyForecastWidget,
    private val getCurrentOrCachedCoordinates: GetCurrentOrCachedCoordinates,
) : CoroutineWorker(appContext = appContext, params = workerParams) {

    override suspend fun doWork(): Result {
        val widgetIds = GlanceAppWidgetManager(appContext)
            .getGlanceIds(DailyForecastWidget::class.java)
        // Resolved once per run and shared by all widget ids in this pass.
        val locationSource = getCurrentOrCachedCoordinates()
        updateDailyForecastWidget(DailyForecastWidget, widgetIds, locationSource)
        // Reached only if the update returns normally; an exception thrown above makes WorkManager
        // treat the run as failed.
        return Result.success()
    }

    /** The assisted factory MeteoApplication's worker map hands to WorkManager. */
    class Factory(
        private val updateDailyForecastWidget: Provider<UpdateDailyForecastWidget>,
        private val getCurrentOrCachedCoordinates: Provider<GetCurrentOrCachedCoordinates>,
    ) : WorkerAssistedFactory<UpdateDailyForecastWidgetWorker> {
        /**
         * Dependencies are taken from the providers each time a worker is created, not when the
         * factory is built.
         */
        override fun create(context: Context, params: WorkerParameters) =
            UpdateDailyForecastWidgetWorker(
                context,
                params,
                updateDailyForecastWidget.get(),
                getCurrentOrCachedCoordinates.get(),
            )
    }
}
