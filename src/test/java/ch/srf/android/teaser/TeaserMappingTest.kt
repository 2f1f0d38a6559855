package ch.srf.android.teaser

import ch.srf.android.teaser.aron.infrastructure.Serializer
import ch.srf.android.teaser.aron.model.AronMobileTeaserContainer
import ch.srf.android.teaser.aron.toTeaser
import org.junit.Assert.assertThrows
import org.junit.Test

/** A video or audio teaser of the content API, read by the app's adapters: it must name a media (Play) URN (the article teaser: TeaserGroupsTest). */
class TeaserMappingTest {
    private val adapter = Serializer.moshi.adapter(AronMobileTeaserContainer::class.java)

    private fun container(type: String, urn: String) = adapter.fromJson(
        """{"$type": {"urn": "$urn", "title": "Wetterbericht am Abend", "showTitle": "Meteo", "kicker": "Wetter",
           "shortLead": "Die Aussichten", "publishedAt": "2026-12-16T18:00:00Z", "modifiedAt": "2026-12-16T18:00:00Z",
           "duration": 90.5, "image": {"id": "abc", "provider": "rokka"}, "mediaAspectRatio": "16:9"}}""",
    )!!

    @Test
    fun aMediaTeaserWithAnArticleUrnIsRefused() {
        assertThrows(ClassCastException::class.java) { container("video", "urn:srf:article:19414435").toTeaser { null } }
        assertThrows(ClassCastException::class.java) { container("audio", "urn:srf:article:19414435").toTeaser { null } }
    }
}
