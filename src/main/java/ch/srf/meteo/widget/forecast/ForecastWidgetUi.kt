package ch.srf.meteo.widget.forecast

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.unit.Dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import ch.srf.meteo.R
import ch.srf.meteo.proto.gen.DailyForecastWidgetStore
import ch.srf.meteo.proto.gen.DailyWidgetForecast
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.android.glance.appwidget.configuration.AppWidgetConfigurationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Bitmaps and texts the forecast widgets draw (the daily and flat daily widget screens). */
object ForecastWidgetUi {

    /** The drawable drawn into a square bitmap of sizeDp. */
    fun drawableToBitmap(drawableRes: Int, context: Context, sizeDp: Float): Bitmap {
        val px = (sizeDp * context.resources.displayMetrics.density).toInt()
        return ContextCompat.getDrawable(context, drawableRes)!!.toBitmap(px, px)
    }

    fun iconBitmap(drawableRes: Int, context: Context, size: Dp): Bitmap =
        drawableToBitmap(drawableRes, context, size.value)

    /** What a screen reader says for one day. */
    fun buildForecastSummary(forecast: DailyWidgetForecast, context: Context): String =
        buildContentDescription(forecast, context)
}

fun buildContentDescription(forecast: DailyWidgetForecast, context: Context): String =
    context.getString(
        R.string.widget_day_description,
        forecast.dayFull,
        forecast.minTemp,
        forecast.maxTemp,
        forecast.rainfallPredictionTotal.toString(),
        forecast.rainfallProbability,
    )

/**
 * Saves the place picked in a daily or flat daily configure activity (null: the current location)
 * into the widget's state, applies the configuration (stored, redrawn, activity done) and starts
 * the widget's update work with [startUpdate].
 */
fun saveWidgetState(
    context: Context,
    locationId: String?,
    scope: CoroutineScope,
    configuration: AppWidgetConfigurationState,
    startUpdate: (Context) -> Unit,
) {
    scope.launch {
        val store = requireNotNull(configuration.getCurrentState<DailyForecastWidgetStore>())
        configuration.updateCurrentState<DailyForecastWidgetStore> {
            store.toBuilder()
                .setIsCurrentLocation(locationId == null)
                .apply { if (locationId != null) setGeoLocationId(locationId) }
                .build()
        }
        configuration.applyConfiguration()
        startUpdate(context)
    }
}

/** One run of a widget's update worker; while one is pending or running, a new request is dropped (KEEP). */
inline fun <reified W : ListenableWorker> enqueueWidgetUpdate(context: Context) {
    WorkManager.getInstance(context).enqueueUniqueWork(
        W::class.java.simpleName + "_unique",
        ExistingWorkPolicy.KEEP,
        OneTimeWorkRequest.Builder(W::class.java).build(),
    )
}
