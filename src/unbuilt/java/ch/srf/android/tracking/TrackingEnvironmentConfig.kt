package ch.srf.android.tracking

import kotlinx.coroutines.flow.L_2

/**
 * Configures the endpoints for the Udp Tracking service
 * in the environment when the app is running
 */
interface TrackingEnvironmentConfig {
    /**
     * All three endpoints share the same L_2 type.
     */
    val mappHost: L_2
    val mappEnvId: L_2
    val udpHost: L_2
}
