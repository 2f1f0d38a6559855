/*
 * Background job that refreshes every placed flat daily forecast widget. doWork gets the Glance
 * ids of all FlatDailyForecastWidget instances, gets coordinates, then passes the widget, ids and
 * coordinates to UpdateFlatDailyForecastWidget. The nested Factory builds workers from providers.
 */
package ch.srf.meteo.widget.forecast.flatdailyforecast

import androidx.hilt.work.WorkerAssistedFactory
import javax.inject.Provider
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import ch.srf.meteo.widget.GetCurrentOrCachedCoordinates

class UpdateFlatDailyForecastWidgetWorker(
    val appContext: Context,
    workerParams: WorkerParameters,
    val updateDailyForecastWidget: UpdateFlatDailyForecastWidget,
    val getCurrentOrCachedCoordinates: GetCurrentOrCachedCoordinates,
) : CoroutineWorker(appContext, workerParams) {

  override suspend fun doWork(): Result {
    // If no widget is placed, this list is empty, yet the coordinate lookup and the update call
    // still run.
    val glanceIds =
        GlanceAppWidgetManager(appContext).getGlanceIds(FlatDailyForecastWidget::class.java)
          // One coordinate lookup is made per run, and every widget id shares its result.
          val coordinates = getCurrentOrCachedCoordinates()
          updateDailyForecastWidget(FlatDailyForecastWidget, glanceIds, coordinates)
      // Success is reported whenever both calls return; no path here returns retry or failure.
      return Result.success()
  }

    /** The assisted factory MeteoApplication's worker map hands to WorkManager. */
    class Factory(
        private val updateDailyForecastWidget: Provider<UpdateFlatDailyForecastWidget>,
        private val getCurrentOrCachedCoordinates: Provider<GetCurrentOrCachedCoordinates>,
    ) : WorkerAssistedFactory<UpdateFlatDailyForecastWidgetWorker> {
        /**
         * Each create call fetches new dependency instances from the providers, rather than
         * reusing ones taken when the factory was built.
         */
        override fun create(context: Context, params: WorkerParameters) =
            UpdateFlatDailyForecastWidgetWorker(
                context,
                params,
                updateDailyForecastWidget.get(),
                getCurrentOrCachedCoordinates.get(),
            )
    }
}
