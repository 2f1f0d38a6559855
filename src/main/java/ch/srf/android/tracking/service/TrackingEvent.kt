/*
 * Defines the closed set of tracking events that TrackingService.sendEvent accepts, so a when over
 * TrackingEvent can be exhaustive; each case carries a content id, page index, elapsed duration,
 * page-URL string or Mapp metadata.
 */
package ch.srf.android.tracking.service

import ch.srf.android.tracking.mapp.MappMetaData
import ch.srf.android.tracking.pageview.ContentId

import kotlin.time.Duration

sealed interface TrackingEvent {
    data class NativeKeepAlive(val contentId: ContentId,
                               val elapsedTime: Duration,
    ) : TrackingEvent {
        override fun toString(): String = "NativeKeepAlive(contentId=$contentId, elapsedTime=$elapsedTime)"
    }

    data class ArbitraryPageReached(val contentId: ContentId,
                                    val currentPageIndex: Int
    ) : TrackingEvent

    data class WebKeepAlive(
        val elapsedTime: Duration,
        val pageUrlLike: String,
        val metaData: MappMetaData,
    ) : TrackingEvent {
        override fun toString(): String = "WebKeepAlive(elapsedTime=$elapsedTime, pageUrlLike=$pageUrlLike, metaData=$metaData)"
    }

    /**
     * metaData defaults to null, so a Mapp event can be built without metadata, unlike
     * WebKeepAlive and Udp, where it is required.
     */
    data class Mapp(val data: MappEventData, val metaData: MappMetaData? = null) : TrackingEvent {

        /**
         * Holds event-name constants; REACH_BOTTOM is the only one here.
         */
        object Name {
            const val REACH_BOTTOM = "reach_bottom"
        }
    }

    data class Udp(
        val data: UdpEventData,
        val pageUrlLike: String,
        val metaData: MappMetaData,
    ) : TrackingEvent
}
