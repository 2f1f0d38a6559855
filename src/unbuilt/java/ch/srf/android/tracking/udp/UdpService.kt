package ch.srf.android.tracking.udp

import Uc.a_2
import Uc.o_2

/**
 * Both functions suspend, so callers must run them inside a coroutine.
 */
interface UdpService {

    @o_2("/tracking/pageview")
    suspend fun trackPageImpression(@a_2 pageImpression: UdpPageImpression)

    @o_2("/tracking/uievent")
    suspend fun trackEvent(@a_2 event: UdpEvent)

}
