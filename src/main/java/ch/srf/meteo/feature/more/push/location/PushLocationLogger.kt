package ch.srf.meteo.feature.more.push.location

import android.util.Log

/**
 * The log of the location push tag updates (UpdateWeatherWarningPushWorker writes it).
 */
class PushLocationLogger {
    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }

    private companion object {
        const val TAG = "PushLocation"
    }
}
