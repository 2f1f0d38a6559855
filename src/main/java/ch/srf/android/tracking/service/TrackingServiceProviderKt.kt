/*
 * Compose local for the TrackingService; reading it without a provider throws
 * IllegalStateException through error.
 */
@file:JvmName("TrackingServiceProviderKt")

package ch.srf.android.tracking.service

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalTrackingService: ProvidableCompositionLocal<TrackingService> = staticCompositionLocalOf {
        error("LocalTrackingService not present")
    }
