/*
 * Feeds Compose previews sample ZonedDateTime values around the current time.
 */
package ch.srf.android.player.countdown

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import java.time.ZonedDateTime

class ZonedDateTimePreviewParameterProvider : PreviewParameterProvider<ZonedDateTime> {
    /**
     * Computed once at construction: one instant just over a day ago, then five ahead, from five
     * seconds to one day.
     */
    override val values: Sequence<ZonedDateTime> = sequenceOf(
        ZonedDateTime.now().minusDays(1).minusHours(1).minusMinutes(1).minusSeconds(1),
        ZonedDateTime.now().plusSeconds(5),
        ZonedDateTime.now().plusSeconds(42),
        ZonedDateTime.now().plusMinutes(1),
        ZonedDateTime.now().plusHours(1),
        ZonedDateTime.now().plusDays(1),
    )
}
