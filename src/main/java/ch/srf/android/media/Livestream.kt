package ch.srf.android.media

import java.time.OffsetDateTime

/**
 * A livestream media configuration; its stream may have a known start time.
 */
interface Livestream {
    val streamStartTime: OffsetDateTime?
}
