/*
 * Opens a system settings screen from a PendingIntent and, once the user comes back, asks all
 * instances of four widget providers to redraw, then finishes. getPendingIntent stores an
 * EOpenSettingsType as a Parcelable extra. onCreate reads that value back, opens this app's
 * details page for APP, and opens location source settings for any other value, including a
 * missing one. The return is awaited through startActivityForResult with a fixed request code.
 */
package ch.srf.meteo.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable

import ch.srf.meteo.enums.EOpenSettingsType
import ch.srf.meteo.widget.homescreen.DailyForecastWidgetProvider
import ch.srf.meteo.widget.homescreen.RadarWidgetCompleteMapProvider
import ch.srf.meteo.widget.homescreen.RadarWidgetProvider
import ch.srf.meteo.widget.homescreen.WeeklyForecastWidgetProvider

/**
 * Little helper activity to navigate to the system settings and refresh the widgets after a result.
 */

class OpenSystemSettingsActivity : Activity() {

    companion object {
        private const val EXTRA_SETTINGS_TYPE = "ch.srf.meteo.EXTRA_SETTINGS_TYPE"

        /**
         * Used only to recognise the return from settings in onActivityResult.
         */
        private const val REQUEST_APP_SETTINGS: Int = 121

        @SuppressLint("UnspecifiedImmutableFlag")
        fun getPendingIntent(context: Context, type: EOpenSettingsType): PendingIntent {
            // The type's ordinal is the request code, so each type gets its own PendingIntent.
            // Under FLAG_UPDATE_CURRENT, a second call for the same type reuses that PendingIntent
            // and replaces its extras.
            return PendingIntent.getActivity(context, type.ordinal, Intent(context, OpenSystemSettingsActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                // The cast selects the putExtra(String, Parcelable) overload. It throws if the
                // enum does not implement Parcelable.
                putExtra(EXTRA_SETTINGS_TYPE, type as Parcelable)
            }, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Yields null when the extra is absent, which leads to the location settings branch.
        val type = intent.getParcelableExtra(EXTRA_SETTINGS_TYPE) as EOpenSettingsType?

        val settingsIntent =
            if (type == EOpenSettingsType.APP) {
                // The package: URI with this app's own package name opens the details page of this
                // app.
                Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
            } else {
                Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            }
        startActivityForResult(settingsIntent, REQUEST_APP_SETTINGS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // refresh widgets
        if (requestCode == REQUEST_APP_SETTINGS) {
            updateWidgets(DailyForecastWidgetProvider::class.java)
            updateWidgets(WeeklyForecastWidgetProvider::class.java)
            updateWidgets(RadarWidgetProvider::class.java)
            updateWidgets(RadarWidgetCompleteMapProvider::class.java)

            // finish() runs only for this request code; any other result leaves the activity open.
            finish()
        }
    }

    private fun updateWidgets(provider: Class<*>) {
        // An explicit broadcast to the provider class, carrying ACTION_APPWIDGET_UPDATE and every
        // widget id currently placed for it. When none are placed, the id array is empty.
        val widgetIds = Intent(this, provider)
        widgetIds.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        widgetIds.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(application).getAppWidgetIds(ComponentName(applicationContext, provider)))
        sendBroadcast(widgetIds)
    }
}
