package ch.srf.meteo.activities

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import androidx.recyclerview.widget.RecyclerView
import ch.srf.meteo.R
import ch.srf.meteo.data.Forecast
import ch.srf.meteo.data.Temperature
import ch.srf.meteo.widget.legacy.TemperatureWidget
import java.util.Calendar
import launcher.Launcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The older home screen, opened from a widget: it shows the widget's place with its forecast from the server. */
@RunWith(RobolectricTestRunner::class)
class OldHomeTest {

    @Test
    fun homeOpenedFromAWidgetShowsThePlacesForecast() {
        // the process start: the manifest's content providers (FirebaseApp), as Android creates them
        Launcher.installProviders(ApplicationProvider.getApplicationContext())
        val server = ApiServer.start()
        try {
            pointOldAppAt(server)
            // Bern among the favourites, as the widget's configuration screen lists them
            addBernToFavourites()
            // the intent Home.getAppWidgetPendingIntent builds
            val intent = Intent(ApplicationProvider.getApplicationContext(), Home::class.java)
                .putExtra(Home.EXTRAS_WEATHER_LOCATION_ID, "8001").putExtra(Home.EXTRAS_APP_WIDGET_ID, 7)
            val activity = Robolectric.buildActivity(Home::class.java, intent).setup().get()
            val texts = mutableListOf<String>()
            fun collect(v: View) {
                if (v is TextView && v.isShown) texts += v.text.toString()
                if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
            }
            val shown = idleUntil {
                texts.clear()
                collect(activity.window.decorView)
                val days = activity.findViewById<RecyclerView>(R.id.weather_page_daily_forecast_recycler)?.adapter?.itemCount ?: 0
                texts.contains("Bern") && days > 0
            }
            assertTrue(texts.toString() + server.requests(), shown)
            assertTrue(server.requests().contains("GET /meteo/forecast/8001"))
        } finally {
            server.close()
        }
    }

    /** A weather report the server answers with 404: the home shows the report's error text instead of loading on. */
    @Test
    fun aWeatherReportTheServerLacksShowsTheError() {
        Launcher.installProviders(ApplicationProvider.getApplicationContext())
        val server = ApiServer.start()
        try {
            pointOldAppAt(server)
            val context = ApplicationProvider.getApplicationContext<Context>()
            context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).edit()
                .putString("web_meteo_weather_report_teaser", server.url("/meteoapi/articles/none")).commit()
            val activity = Robolectric.buildActivity(Home::class.java, Intent(context, Home::class.java)).setup().get()
            assertTrue(idleUntil { activity.findViewById<View>(R.id.weather_report_error_tv)?.isShown == true })
        } finally {
            server.close()
        }
    }

    /** A day row rebound to a day without a high temperature shows only the low, not the high of the row's last day. */
    @Test
    fun aDayRowReboundWithoutAHighShowsNoOldHigh() {
        fun temp(value: Int) = Temperature().apply { temperature = value; backgroundColor = "#ffffff"; textColor = "#000000" }
        val widget = TemperatureWidget(ApplicationProvider.getApplicationContext())
        widget.setTemperature(Pair(temp(5), temp(12)), false)
        widget.setTemperature(Pair(temp(3), Temperature()), false)
        val drawn = mutableListOf<String>()
        widget.draw(object : Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { drawn += text }
        })
        assertEquals(listOf("3"), drawn)
    }

    /** A forecast whose 60-minute list came empty gives the home's 24-hour strip no hours (showForecast then leaves it hidden). */
    @Test
    fun aForecastWithAnEmptySixtyMinuteListHasNoHoursForTheNext24() {
        assertEquals(emptyList<Any>(), Forecast(emptyList()).for24Hours(Calendar.getInstance()))
    }
}
