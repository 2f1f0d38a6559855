/*
 * Configuration screen for weekly forecast widgets. It reuses the calendar base, refreshes with
 * isWeekly set to true, and returns false from hideNonSwiss.
 */
package ch.srf.meteo.activities.widgetconfiguration

import android.appwidget.AppWidgetManager
import android.content.Context

/**
 * The configuration screen for weekly weather forecast widgets.
 */
class WeeklyWidgetConfigureActivity : AbstractCalendarConfigureActivity() {

    companion object {
        /**
         * The class's simple name, used as the tag when update errors are logged.
         */
        private val TAG = WeeklyWidgetConfigureActivity::class.java.simpleName
    }

    override fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) =
            updateWidgetBase(context, appWidgetManager, appWidgetId, true, TAG)

    /**
     * Answers false here, while the daily screen keeps the value inherited from the base class.
     */
    override fun hideNonSwiss(): Boolean {
        return false
    }
}
