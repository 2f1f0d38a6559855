package ch.srf.android.tracking

import kotlinx.coroutines.flow.StateFlow

/**
 * Configures the endpoints for the Udp Tracking service
 * in the environment when the app is running
 */
interface TrackingEnvironmentConfig {
    /**
     * All three endpoints share the same StateFlow type.
     */
    val mappHost: StateFlow<String>
    val mappEnvId: StateFlow<String>
    val udpHost: StateFlow<String>
}
