/*
 * Drives the older RemoteViews daily widget under Robolectric. Widget id 7 is bound to the
 * provider, a Room row naming Bern is stored for it, and an ACTION_APPWIDGET_UPDATE broadcast is
 * sent to the provider. The test then waits until the widget's weather grid has children, and
 * checks the city text and that location 8001's forecast was requested from the test server. The
 * server is closed in finally, so a failing assertion does not leave it running.
 */
package ch.srf.meteo.widget.homescreen

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import ch.srf.meteo.R
import ch.srf.meteo.activities.idleUntil
import ch.srf.meteo.activities.pointOldAppAt
import ch.srf.meteo.persistent.LocationWidgetDataSourceImpl
import ch.srf.meteo.persistent.LocationWidgetEntity
import ch.srf.meteo.persistent.PersistentDataBase
import launcher.Launcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older daily forecast widget: an update broadcast fills its RemoteViews with the place's forecast. */
@RunWith(RobolectricTestRunner::class)
class OldGridWidgetTest {

    @Test
    fun updateBroadcastFillsTheDailyGridFromTheServer() {
        // the process start: the manifest's content providers (FirebaseApp), as Android creates them
        Launcher.installProviders(ApplicationProvider.getApplicationContext())
        val server = ApiServer.start()
        try {
            // The old app's calls are pointed at this server before anything fetches; the request
            // check at the end relies on it.
            pointOldAppAt(server)
            val context = ApplicationProvider.getApplicationContext<Context>()
            val provider = ComponentName(context, DailyForecastWidgetProvider::class.java)
            val widgets = shadowOf(AppWidgetManager.getInstance(context))
            // the widget the host binds, sized as its provider info (res/xml) asks
            widgets.addBoundWidget(7, AppWidgetProviderInfo().apply { this.provider = provider; minWidth = 250; minHeight = 110 })
            // the row the configuration screen writes for a widget showing Bern
            val db = Room.databaseBuilder(context, PersistentDataBase::class.java, "persistent-db").build()
            // blockingGet on the io scheduler waits for the insert to finish, so the row is stored
            // before the database is closed and the broadcast is sent.
            LocationWidgetDataSourceImpl(db.locationWidgetDao())
                .insert(LocationWidgetEntity(7, 8001, "8001", "Bern", true, 7.4474f, 46.948f, false))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet()
            db.close()

            context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))

            // A missing view or grid counts as 0 children, so the wait goes on instead of
            // throwing; its result is asserted, so a grid that stays empty fails here.
            assertTrue(idleUntil { (widgets.getViewFor(7)?.findViewById<ViewGroup>(R.id.weather_grid)?.childCount ?: 0) > 0 })
            val view = widgets.getViewFor(7)
            assertEquals("Bern", view.requireViewById<TextView>(R.id.text_city).text.toString())
            // The exact request line shows the forecast was fetched for the stored location id,
            // not read from elsewhere.
            assertTrue(server.requests().contains("GET /meteo/forecast/8001"))
        } finally {
            server.close()
        }
    }
}
