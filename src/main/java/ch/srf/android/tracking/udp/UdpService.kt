/*
 * Declares two suspending Retrofit POST calls, each sending its argument as the request body.
 */
package ch.srf.android.tracking.udp

import retrofit2.http.Body
import retrofit2.http.POST

interface UdpService {

    @POST("/tracking/pageview")
    suspend fun trackPageImpression(@Body pageImpression: UdpPageImpression)

    @POST("/tracking/uievent")
    suspend fun trackEvent(@Body event: UdpEvent)

}
