/*
 * Plain JUnit tests of parseNss. Video, audio with a sub type, scheduled livestream, SwissTxt play
 * and SwissTxt results strings each map to the expected value.
 */
package ch.srf.android.network

import org.junit.Assert.assertEquals
import org.junit.Test

class UrnNssTest {
    @Test
    fun playIdsParse() {
        // "srf:video:4d3c2b1a" has no sub-type segment, so that field is null; "rts:audio:clip:9"
        // fills it with CLIP.
        assertEquals(PlayNss.PlayVideoNss(NID.SRF, null, "4d3c2b1a"), parseNss("srf:video:4d3c2b1a"))
        assertEquals(PlayNss.PlayAudioNss(NID.RTS, PlaySubContentType.CLIP, "9"), parseNss("rts:audio:clip:9"))
    }

    @Test
    fun scheduledLivestreamParses() {
        assertEquals(
            PlayNss.PlayLivestreamNss(NID.SRF, PlayContentType.VIDEO, null, "srf12"),
            parseNss("srf:scheduled_livestream:video:srf12"),
        )
    }

    @Test
    fun swissTxtPlayIdParses() {
        assertEquals(PlayNss.SwissTxtPlayVideoNss(SwissTxtBu.SRF, "55"), parseNss("swisstxt:video:srf:55"))
    }

    @Test
    fun swissTxtResultsIdSurvivesARoundTrip() {
        val results = SwissTxtNss.Results("ski", "wc", "men")
        // The round trip depends on Results' string form being exactly what parseNss reads after
        // "swisstxt:".
        assertEquals(results, parseNss("swisstxt:$results"))
    }
}
