/*
 * Extends Glance's widget receiver so that each widget update, and each change to widget options
 * such as a resize, also queues one background refresh through WorkManager. Subclasses supply the
 * widget and the worker class to run.
 */
package ch.srf.meteo.widget.forecast

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import kotlin.reflect.KClass

abstract class ForecastWidgetReceiver(
    private val widget: GlanceAppWidget,
    private val updateWorker: KClass<out ListenableWorker>,
) : GlanceAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget
        get() = widget

    private fun enqueueUpdateWork(context: Context) {
        WorkManager.getInstance(context).apply {
            val worker = OneTimeWorkRequest.Builder(updateWorker.java).build()

            // The work is keyed by the worker's simple class name with KEEP, so while a refresh is
            // queued or running, further triggers are dropped instead of stacking duplicates.
            enqueueUniqueWork(
                "${updateWorker.java.simpleName}_unique",
                ExistingWorkPolicy.KEEP,
                worker,
            )
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Glance's own handling runs first, and an options change then also queues the worker.
        super.onReceive(context, intent)

        when (intent.action) {
            AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED -> {
                enqueueUpdateWork(context)
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        enqueueUpdateWork(context)
    }

}
