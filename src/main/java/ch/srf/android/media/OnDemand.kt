package ch.srf.android.media

import java.time.OffsetDateTime
import kotlin.time.Duration

/**
 * A media configuration available on demand, as opposed to a livestream.
 */
interface OnDemand {
    val publishedDate: OffsetDateTime?
    val showTitle: String?
    val startOffset: Duration
    val duration: Duration
}
