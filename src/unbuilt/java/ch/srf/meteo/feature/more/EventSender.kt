/*
 * Sends one tracking event per invoke, launched in the fragment's lifecycleScope, so invoke
 * returns immediately and the send is cancelled if the fragment is destroyed.
 */
package ch.srf.meteo.feature.more

import androidx.lifecycle.lifecycleScope

import ch.srf.android.tracking.service.TrackingEvent

import kotlinx.coroutines.launch

class EventSender(private val fragment: MoreFragment, private val event: TrackingEvent) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch {
            fragment.trackingService.sendEvent(event)
        }
    }
}
