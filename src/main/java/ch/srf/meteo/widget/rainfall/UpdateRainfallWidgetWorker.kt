/*
 * Refreshes every placed rainfall widget as a coroutine work item. It collects the Glance ids of
 * RainfallWidget and passes them, with the current or cached coordinates, to UpdateRainfallWidget.
 * It then asks Glance to redraw all of those widgets. The nested factory supplies the
 * dependencies, taking them from providers when WorkManager creates the worker.
 */
package ch.srf.meteo.widget.rainfall

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.updateAll
import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import ch.srf.meteo.widget.GetCurrentOrCachedCoordinates
import javax.inject.Provider

/**
 * Refreshes the rain map of the placed rainfall widgets (started by MeteoApplication's worker map
 * and RainfallWidgetReceiver, like the other widget workers).
 */
class UpdateRainfallWidgetWorker(
    private val appContext: Context,
    workerParams: WorkerParameters,
    private val updateRainfallWidget: UpdateRainfallWidget,
    private val getCurrentOrCachedCoordinates: GetCurrentOrCachedCoordinates,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val widgetIds = GlanceAppWidgetManager(appContext).getGlanceIds(RainfallWidget::class.java)
        // This step finishes before the redraw below, so the widgets render the state it stored.
        // If it throws, the exception leaves doWork and WorkManager records the run as failed.
        updateRainfallWidget.invoke(widgetIds, getCurrentOrCachedCoordinates())
        RainfallWidget.updateAll(appContext)
        // Every run that gets this far counts as a success, so WorkManager does not retry it.
        return Result.success()
    }

    /** The assisted factory MeteoApplication's worker map hands to WorkManager. */
    class Factory(
        private val updateRainfallWidget: Provider<UpdateRainfallWidget>,
        private val getCurrentOrCachedCoordinates: Provider<GetCurrentOrCachedCoordinates>,
    ) : WorkerAssistedFactory<UpdateRainfallWidgetWorker> {
        /**
         * Each provider is asked when the worker is created, so every worker gets whatever
         * instance the provider returns at that moment.
         */
        override fun create(context: Context, params: WorkerParameters) =
            UpdateRainfallWidgetWorker(
                context,
                params,
                updateRainfallWidget.get(),
                getCurrentOrCachedCoordinates.get(),
            )
    }
}
