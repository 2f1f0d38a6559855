@file:JvmName("TrackingServiceProviderKt")

package ch.srf.android.tracking.service

import androidx.compose.runtime.q0_2
import androidx.compose.runtime.y_2

/**
 * The default lambda throws IllegalStateException, so falling back to the default fails.
 */
val LocalTrackingService: q0_2<TrackingService> = y_2 {
        error("LocalTrackingService not present")
    }
