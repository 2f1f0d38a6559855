package ch.srf.meteo.activities

import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/**
 * Crashlytics as the older screens' error reporting (ch.srf.meteo.util.ExceptionUtil) sees it under
 * Robolectric, where no Firebase project is configured: it keeps the last recorded exception and
 * sends nothing.
 */
@Implements(FirebaseCrashlytics::class)
class ShadowCrashlytics {

    @Implementation
    fun setCustomKey(key: String, value: String) {}

    @Implementation
    fun log(message: String) {}

    @Implementation
    fun recordException(throwable: Throwable) {
        recorded += throwable
    }

    companion object {
        val recorded = mutableListOf<Throwable>()
        private val shared: FirebaseCrashlytics by lazy { Shadow.newInstanceOf(FirebaseCrashlytics::class.java) }

        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseCrashlytics = shared
    }
}
