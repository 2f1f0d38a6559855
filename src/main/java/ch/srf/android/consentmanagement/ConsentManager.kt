package ch.srf.android.consentmanagement

import com.usercentrics.sdk.Usercentrics
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Registers both ready callbacks, then suspends until the producer is closed or cancelled.
 */
suspend fun ProducerScope<Any?>.consentEvent() {
    Usercentrics.isReady(
        ConsentStatusCallback(this, 0),
        ConsentStatusCallback(this, 1)
    )
    // Keep the channel open until the collector is cancelled
    awaitClose()
}

/**
 * The producer block ConsentManager hands to callbackFlow.
 */
val consentEventBlock: suspend ProducerScope<Any?>.() -> Unit = { consentEvent() }
