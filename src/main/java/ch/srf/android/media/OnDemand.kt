package ch.srf.android.media

import java.time.OffsetDateTime
import kotlin.time.Duration

/**
 * A media item played from its start offset: it has a publication date, a show title and a
 * duration.
 */
interface OnDemand {
    val publishedDate: OffsetDateTime?
    val showTitle: String?
    val startOffset: Duration
    val duration: Duration
}

/**
 * A live stream that may say when its stream started.
 */
interface Livestream {
    val streamStartTime: OffsetDateTime?
}
