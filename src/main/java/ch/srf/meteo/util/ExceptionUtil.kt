/*
 * Crashlytics helpers. They record non-fatal exceptions while skipping null, timeouts and unknown
 * hosts, and they store the simple class name of the latest started or created screen as custom
 * keys. They also decide whether a geolocation ID migration error counts as permanent.
 */
package ch.srf.meteo.util

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlin.jvm.JvmStatic

import retrofit2.HttpException

object ExceptionUtil {
    enum class CrashlyticsKey {
        SCREEN_START, SCREEN_CREATION
    }

    @JvmStatic
    fun logExceptionToCrashlyticsForRelease(className: String, throwable: Throwable?) {
        throwable ?: return
        // Network timeouts and unknown hosts are not reported
        if (throwable is SocketTimeoutException || throwable is UnknownHostException) {
        } else {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }

    @JvmStatic
    fun <T> logScreenStart(screen: Class<T>) {
        // Each call overwrites the previous value for this key, so a report shows only the most
        // recent screen.
        FirebaseCrashlytics.getInstance().setCustomKey(CrashlyticsKey.SCREEN_START.name, screen.simpleName)
    }

    @JvmStatic
    fun <T> logViewCreation(screen: Class<T>) {
        FirebaseCrashlytics.getInstance().setCustomKey(CrashlyticsKey.SCREEN_CREATION.name, screen.simpleName)
    }

    @JvmStatic
    fun permanentGeolocationIdMigrationError(throwable: Throwable) = throwable is HttpException && throwable.code() >= 400
}
