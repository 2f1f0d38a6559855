/*
 * Looks up the shared Cast context only after confirming that Google Play Services is usable. Each
 * failure becomes a CastContextNotAvailableException that is handed to the reporter instead of
 * being thrown.
 */
package ch.srf.android.player.ext

import android.content.Context

import ch.srf.android.network.NetworkListener

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.ModuleUnavailableException
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight

/**
 * Returns the CastContext, or null when Google Play Services or the
 * Cast module is not available or getting it fails. Every failure is
 * passed to [exceptionReporter].
 */
fun Context.getCastContextOrNull(exceptionReporter: NetworkListener): CastContext? {
    try {
        // Checks against the Play Services version this client library requires, so an installed
        // version that is too old also counts as unavailable.
        val availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
            this,
            GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
        )
        // Any code other than SUCCESS, such as a missing or outdated service, is reported with the
        // raw code in the message.
        if (availability != ConnectionResult.SUCCESS) {
            exceptionReporter.report(
                CastContextNotAvailableException("Google Play Services not available: $availability")
            )
            return null
        }

        return CastContext.getSharedInstance(this)
    } catch (e: ModuleUnavailableException) {
        // Caught before the generic branch so a missing Cast module gets its own message; any
        // other exception falls through to the next catch.
        exceptionReporter.report(CastContextNotAvailableException("Cast module is unavailable", e))
    } catch (e: Exception) {
        exceptionReporter.report(CastContextNotAvailableException("Unexpected error while getting CastContext", e))
    }
    return null
}
