/*
 * Configuration screen for daily forecast widgets. It reuses the calendar base and refreshes a
 * widget with isWeekly set to false.
 */
package ch.srf.meteo.activities.widgetconfiguration

import android.appwidget.AppWidgetManager
import android.content.Context

/**
 * The configuration screen for daily weather forecast widgets.
 */
class DailyWidgetConfigureActivity : AbstractCalendarConfigureActivity() {

    companion object {
        /**
         * The class's simple name, used as the tag when update errors are logged.
         */
        private val TAG: String = DailyWidgetConfigureActivity::class.java.simpleName
    }

    override fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) =
            updateWidgetBase(context, appWidgetManager, appWidgetId, false, TAG)
}
