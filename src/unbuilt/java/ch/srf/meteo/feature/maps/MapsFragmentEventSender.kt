/*
 * Sends a tracking event in a coroutine launched in lifecycleScope, which is cancelled when the
 * fragment is destroyed.
 */
package ch.srf.meteo.feature.maps

import androidx.lifecycle.lifecycleScope

import ch.srf.android.tracking.service.TrackingEvent

import kotlinx.coroutines.launch

internal fun MapsFragment.sendEvent(event: TrackingEvent) {
    lifecycleScope.launch {
        trackingService.sendEvent(event)
    }
}
