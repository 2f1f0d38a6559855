/*
 * Opens the older screens under Robolectric and checks that each shows what it should, mostly data
 * from the local ApiServer. The main test builds a table of named Screen entries, each with an
 * intent maker and a check. It starts every entry, waits through idleUntil for its check and
 * collects failures instead of stopping at the first one. At the end it asserts that the failure
 * list is empty, with the server's requests as the message. The other tests cover single cases,
 * from a video without a title to a radar clip stopped offline. views and texts walk the view tree
 * for these checks.
 */
package ch.srf.meteo.activities

import android.Manifest
import android.app.Activity
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import ch.srf.meteo.activities.widgetconfiguration.DailyWidgetConfigureActivity
import ch.srf.meteo.activities.widgetconfiguration.RadarWidgetConfigurationActivity
import ch.srf.meteo.activities.widgetconfiguration.WeeklyWidgetConfigureActivity
import ch.srf.meteo.data.DrawerItem
import ch.srf.meteo.data.RadarForecastMercator
import ch.srf.meteo.data.RadarFrame
import ch.srf.meteo.data.WarningCenterItem
import ch.srf.meteo.data.WeatherWarning
import ch.srf.meteo.data.location.GeoLocation
import ch.srf.meteo.data.location.Location
import ch.srf.meteo.data.ForecastDay
import ch.srf.meteo.data.ForecastHour
import ch.srf.meteo.enums.EMapType
import ch.srf.meteo.enums.EWeatherLayerType
import ch.srf.meteo.events.SetPushOnOffEvent
import ch.srf.meteo.events.StartRadarClipEvent
import ch.srf.meteo.fragments.RadarPlayerFragment
import ch.srf.meteo.ui.imprint.ImprintActivity
import ch.srf.meteo.ui.warningcenter.WarningCenterActivity
import ch.srf.meteo.ui.web.ReportActivity
import ch.srf.meteo.ui.web.WebViewActivity
import ch.srf.meteo.util.ForecastUtil
import ch.srf.meteo.widget.TouchToggleExpandableListView
import com.edmodo.rangebar.RangeBar
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import de.obvovan.lib.backend.util.BusProvider
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.Locale
import launcher.Launcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast

/**
 * Each older screen, started by the intent its own starter builds, opens and shows its content:
 * what it loads from the replacement server (a place's forecast, warnings, teasers, radar frames,
 * a page) or, for screens without server data, its own texts.
 */
@RunWith(RobolectricTestRunner::class)
class OldActivitiesTest {

    /**
     * A screen under test. start returns the intent that opens it, or null when its starter
     * started nothing; shows takes the built activity and its collected texts and says whether its
     * content is there.
     */
    private class Screen(val start: () -> Intent?, val shows: (Activity, List<String>) -> Boolean)

    @Test
    fun eachOlderScreenOpensByItsIntentAndShowsItsData() {
        // the process start: the manifest's content providers (FirebaseApp), as Android creates them
        Launcher.installProviders(ApplicationProvider.getApplicationContext())
        val server = ApiServer.start()
        try {
            pointOldAppAt(server)
            addBernToFavourites()
            val context = ApplicationProvider.getApplicationContext<Context>()
            // the screen the starters are called from
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            // Runs a starter against host and returns the intent it asked to start, taken from
            // host's shadow. A starter that starts nothing gives null, which the !! below turns
            // into a recorded failure.
            fun started(start: (Activity) -> Unit): Intent? = start(host).let { shadowOf(host).nextStartedActivity }
            // Matches when any collected text contains the given text, so a name inside a longer
            // row also counts.
            fun showing(text: String): (Activity, List<String>) -> Boolean = { _, texts -> texts.any { it.contains(text) } }
            // Ignores the texts and looks for a WebView whose last loaded URL starts with the
            // server's root URL.
            val pageOnServer: (Activity, List<String>) -> Boolean = { activity, _ ->
                views(activity).filterIsInstance<WebView>().any { shadowOf(it).lastLoadedUrl?.startsWith(server.url("/")) == true }
            }
            // Each widget configuration intent carries widget id 7 in the platform's widget id
            // extra.
            val widget = { cls: Class<*> -> Intent(context, cls).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7) }
            // A linked map keeps insertion order, so the screens open, and their failures are
            // reported, in the order listed. The splash entry checks the activity that splash
            // itself starts next, which must be Home.
            val screens = linkedMapOf(
                "splash" to Screen({ Intent(context, SplashActivity::class.java) }) { activity, _ ->
                    shadowOf(activity).nextStartedActivity?.component?.className == Home::class.java.name
                },
                "home" to Screen({ started { Home.showInstance(it) } }, showing("Sonnig im Süden")),
                "search" to Screen({ started { SearchActivity.showInstance(it, false) } }) { activity, _ ->
                    activity.findViewById<View>(ch.srf.meteo.R.id.searchview_et) != null
                },
                "favourites" to Screen({ started { FavoritesGridActivity.showInstance(it) } }, showing("Bern")),
                // the map screens' maps need Play services, which the host lacks: they say so
                "radar map" to Screen({ started { ForecastMapActivity.showInstance(it, DrawerItem.RADAR, EMapType.RADAR) } },
                    showing("error maps no services generic")),
                "forecast map" to Screen({ started { ForecastMapActivity.showInstance(it, DrawerItem.FORECAST_SWISS, EMapType.FORECAST) } },
                    showing("forecast ch")),
                "legend" to Screen({ started { LegendActivity.showInstance(it, EWeatherLayerType.RADAR, null) } }, showing("maps forecast radar info")),
                "settings" to Screen({ started { SettingsActivity.showInstance(it, DrawerItem.SETTINGS) } }, showing("Bern")),
                "about us" to Screen({ started { AboutUsActivity.showInstance(it) } }, showing("Nebel im Mittelland")),
                "weather report" to Screen({ started { WeatherReportActivity.showInstance(it) } }, pageOnServer),
                // a favourite is listed with its warning region when the server has warnings for that region
                "warning center" to Screen({ started { WarningCenterActivity.showInstance(it) } }, showing("Bern Mittelland")),
                "imprint" to Screen({ ImprintActivity.createIntent(context) }, showing("imprint title")),
                "report" to Screen({ ReportActivity.createStartIntent(context, server.url("/article/501/webview"), "Report") }, pageOnServer),
                "web view" to Screen({ WebViewActivity.createStartIntent(context, server.url("/article/501/webview"), "Web") }, pageOnServer),
                "video" to Screen({ VideoActivity.newIntent(context, server.url("/media/video.mp4"), null, "Video") }) { activity, _ ->
                    views(activity).filterIsInstance<VideoView>().any { shadowOf(it).videoURIString == server.url("/media/video.mp4") }
                },
                "daily widget configuration" to Screen({ widget(DailyWidgetConfigureActivity::class.java) }, showing("Bern")),
                "weekly widget configuration" to Screen({ widget(WeeklyWidgetConfigureActivity::class.java) }, showing("Bern")),
                "radar widget configuration" to Screen({ widget(RadarWidgetConfigurationActivity::class.java) }, showing("Bern")),
            )
            // Failures are gathered so that one run reports every broken screen, each entry
            // beginning with the screen's name.
            val failed = mutableListOf<String>()
            for ((name, screen) in screens) {
                try {
                    // start() is called inside the try, so a starter that throws or returns null
                    // becomes that screen's recorded failure rather than ending the loop.
                    val intent = screen.start()!!
                    // The class comes from the intent's component, so each screen is built as the
                    // class its starter named.
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName(intent.component!!.className) as Class<Activity>
                    // Robolectric's setup() takes the activity through create, start, resume and
                    // visible before the check runs.
                    val activity = Robolectric.buildActivity(cls, intent).setup().get()
                    // On failure the message lists the texts found and, for each list view,
                    // whether it is shown and how many rows its adapter has, which tells an empty
                    // list from a hidden one.
                    if (!idleUntil { screen.shows(activity, texts(activity)) }) failed += "$name shows ${texts(activity)} " +
                        views(activity).filterIsInstance<AdapterView<*>>().map { "${it.javaClass.simpleName} shown=${it.isShown} count=${it.adapter?.count}" }
                } catch (e: Exception) {
                    // Follows cause links to the innermost throwable and keeps the first 1500
                    // characters of its stack trace.
                    failed += "$name: ${generateSequence<Throwable>(e) { it.cause }.last().stackTraceToString().take(1500)}"
                }
            }
            // An empty list is expected; the server's requests form the message, showing which
            // calls the screens made.
            assertEquals(server.requests().toString(), emptyList<String>(), failed)
        } finally {
            server.close()
        }
    }

    /** The starter allows a null title: the video screen then opens untitled and loads its video. */
    @Test
    fun aVideoWithoutTitleOpens() {
        Launcher.installProviders(ApplicationProvider.getApplicationContext())
        // Title null; single() also fails the check when the activity holds no VideoView or more
        // than one.
        val intent = VideoActivity.newIntent(ApplicationProvider.getApplicationContext(), "https://media.test/video.mp4", null, null)
        val activity = Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()
        assertEquals("https://media.test/video.mp4", shadowOf(views(activity).filterIsInstance<VideoView>().single()).videoURIString)
    }

    /** Late in the day today's forecast may hold one hour slot: the forecast map's hours of today start with it. */
    @Test
    fun todayWithOneHourSlotGivesTheMapThatHour() {
        val now = ForecastUtil.getCalendar()
        // The slot is today at 23 o'clock in the calendar ForecastUtil uses, with minutes and
        // seconds as they are now, stored in seconds (milliseconds divided by 1000).
        val lastSlot = ForecastHour().apply { timestamp = (now.clone() as Calendar).apply { set(Calendar.HOUR_OF_DAY, 23) }.timeInMillis / 1000 }
        // The date string has two-digit day and month and a four-digit year separated by dots,
        // formatted from the same now, so it names today.
        val today = ForecastDay().apply { dateString = SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN).format(now.time); hours = listOf(lastSlot) }
        // With an empty second list, the expected result is exactly the single slot.
        assertEquals(listOf(lastSlot), ForecastUtil.getForecastTodayHours(today, emptyList()))
    }

    /** Switching push on for a place that is no longer stored fails; the settings screen says so. */
    @Test
    fun aFailedPushSwitchShowsItsError() {
        Launcher.installProviders(ApplicationProvider.getApplicationContext())
        val server = ApiServer.start()
        try {
            pointOldAppAt(server)
            val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            // Unlike the main test, no addBernToFavourites runs here; the event names place 8001
            // and region 101 and asks to turn push on.
            BusProvider.getBus().post(SetPushOnOffEvent("8001", "101", true))
            // The expected text is resolved by the activity itself, so the comparison holds in
            // whatever locale the test runs in.
            assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == activity.getString(ch.srf.meteo.R.string.settings_push_on_off_error) })
        } finally {
            server.close()
        }
    }

    /** Turning the device recreates the warning detail screen, which then shows its warnings again. */
    @Test
    fun theWarningDetailStaysOpenWhenRecreated() {
        Launcher.installProviders(ApplicationProvider.getApplicationContext())
        // A one-place warning item: Bern in region 101 with a single rain warning.
        val bern = GeoLocation("8001", 46.948, 7.4474, "BER", 101, "Bern Mittelland", "Bern", listOf(
            Location(locId = 8001, locType = "city", langCode = Location.LANG_CODE_DE, translationType = Location.TRANSLATION_TYPE_ORIG,
                locName = "Bern", district = "Bern-Mittelland", country = "Schweiz", province = "BE", locHeight = 540, ch = true)))
        val rain = WeatherWarning(101, 2, WeatherWarning.WeatherWarningType.REGEN, Date(), "Regen", "Starker Regen")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        WarningDetailActivity.showInstance(host, WarningCenterItem(bern, listOf(rain)))
        // The started intent is taken from the application's shadow and then used to build the
        // detail activity.
        val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        val controller = Robolectric.buildActivity(WarningDetailActivity::class.java, intent).setup()

        // recreate destroys the activity and builds a new one from its saved state;
        // controller.get() below returns the new instance.
        controller.recreate()

        assertFalse(controller.get().isFinishing)
        // The title is the place name from the warning item, read from the recreated activity.
        assertEquals("Bern", controller.get().title.toString())
    }

    /** A preselected day beyond the forecast's days: the local forecast's list still takes touches once shown. */
    @Test
    fun aPreselectedDayBeyondTheForecastLeavesTheListTouchable() {
        Launcher.installProviders(ApplicationProvider.getApplicationContext())
        val server = ApiServer.start()
        try {
            pointOldAppAt(server)
            addBernToFavourites()
            // Place 8001 with selected day id 30; the check below then waits for the local
            // forecast's list.
            val intent = Intent(ApplicationProvider.getApplicationContext(), LocalForecastActivity::class.java)
                .putExtra(LocalForecastActivity.EXTRAS_WEATHER_GEO_LOCATION_ID, "8001")
                .putExtra(LocalForecastActivity.EXTRAS_SELECTED_DAY_ID, 30)
            val activity = Robolectric.buildActivity(LocalForecastActivity::class.java, intent).setup().get()
            assertTrue(idleUntil {
                // Both conditions are needed: rows in the adapter mean the list has its data, and
                // isTouchInteractionAllowed is what the preselected day must leave switched on.
                views(activity).filterIsInstance<TouchToggleExpandableListView>().any { (it.adapter?.count ?: 0) > 0 && it.isTouchInteractionAllowed }
            })
        } finally {
            server.close()
        }
    }

    /** Paused and resumed before its first fix, the widget configuration asks for no more location once closed. */
    @Test
    @Config(shadows = [PlayServicesThere::class])
    fun aWidgetConfigurationResumedBeforeItsFixLeavesNoLocationRequest() {
        Launcher.installProviders(ApplicationProvider.getApplicationContext())
        val app = ApplicationProvider.getApplicationContext<Application>()
        // With both permissions granted and Play services reported as present by the shadow, the
        // screen can go on to ask for location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val intent = Intent(app, DailyWidgetConfigureActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
        // Pauses, resumes and pauses again, then stops and destroys the screen, all before any fix
        // arrives. Afterwards the shadow of the platform LocationManager must hold no listener.
        Robolectric.buildActivity(DailyWidgetConfigureActivity::class.java, intent).setup().pause().resume().pause().stop().destroy()
        assertEquals(emptyList<Any>(), shadowOf(app.getSystemService(LocationManager::class.java)).locationUpdateListeners)
    }

    /** Play services present, as on a phone. */
    @Implements(GoogleApiAvailability::class)
    class PlayServicesThere {
        /**
         * Returns SUCCESS for any context, so the code under test takes its path with Play
         * services.
         */
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
    }

    /** Gone offline while the radar clip plays: the pause tap still stops it. */
    @Test
    fun theRadarClipStopsOffline() {
        // The theme is set on the activity before setup, so the fragment's views are inflated
        // under it.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java)
            .apply { get().setTheme(ch.srf.meteo.R.style.Theme_AppCompat_Light_NoActionBar) }.setup().get()
        val fragment = RadarPlayerFragment.newInstance(activity)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Five radar frames whose times differ only in the minute digit, 0 to 4.
        val frames = List(5) { RadarFrame().apply { type = RadarFrame.TYPE_RADAR; stringCalendar = "2024-05-01 12:0$it:00" } }
        // Posting the clip event starts playback, which the selected play button asserted below
        // reflects.
        BusProvider.getBus().post(StartRadarClipEvent(RadarForecastMercator().apply { this.frames = frames }))
        val play = fragment.requireView().findViewById<View>(ch.srf.meteo.R.id.radar_play_btn)!!
        val times = fragment.requireView().findViewById<RangeBar>(ch.srf.meteo.R.id.radar_range_bar)!!
        assertTrue(play.isSelected)
        // Null active network info puts the device offline before the tap.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        play.performClick()
        // The range bar's left index is read right after the tap; one second of main-looper time
        // must not move it.
        val stoppedAt = times.leftIndex
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertFalse(play.isSelected)
        assertEquals(stoppedAt, times.leftIndex)
    }

    /**
     * Collects the decor view and all its descendants depth first, each parent before its
     * children.
     */
    private fun views(activity: Activity): List<View> {
        val views = mutableListOf<View>()
        fun collect(v: View) {
            views += v
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(activity.window.decorView)
        return views
    }

    /** The texts shown, and those of the rows of each list (a list lays out its rows only when drawn). */
    private fun texts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        // With all set to false, only TextViews that are shown count. Adapter rows built below are
        // not attached to a window, so they are collected with all set to true.
        fun collect(v: View, all: Boolean) {
            if (v is TextView && (all || v.isShown) && v.text.isNotBlank()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), all)
        }
        collect(activity.window.decorView, false)
        // Only lists that are shown are read. Each row is built by getView with no view to reuse
        // and the list as parent; a row that throws adds "!" and the exception text instead of
        // stopping the collection.
        for (list in views(activity).filterIsInstance<AdapterView<*>>().filter { it.isShown }) {
            val adapter = list.adapter ?: continue
            for (i in 0 until adapter.count) runCatching { collect(adapter.getView(i, null, list), true) }.onFailure { texts += "!$it" }
        }
        return texts
    }
}
