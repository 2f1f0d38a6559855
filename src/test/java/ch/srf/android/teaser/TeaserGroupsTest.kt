/*
 * Tests the teaser-group use case against the local ApiServer. The use case gets a content API
 * client pointed at the server, image resolvers and a reporter that collects every reported
 * throwable in a list. Invoking it with the landing-page URN returns the page's groups, or null
 * once a request fails, with the failure reported. A third test calls the image and teaser mapping
 * functions directly, with the image host set through a system property.
 */
package ch.srf.android.teaser

import apiserver.ApiServer
import ch.srf.android.network.CmsContentType
import ch.srf.android.network.ErrorReporter
import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.SrfNss
import ch.srf.android.network.UrnResource
import ch.srf.android.teaser.aron.model.AronImageProvider
import ch.srf.android.teaser.aron.model.AronMobileImage
import ch.srf.android.teaser.aron.model.AronMobileTeaserContainer
import ch.srf.android.teaser.aron.toImageSource
import ch.srf.android.teaser.aron.toTeaser
import ch.srf.android.teaser.di.AronApiModule
import ch.srf.android.teaser.image.IlResolver
import ch.srf.android.teaser.image.ROKKA_HOST_PROPERTY
import ch.srf.android.teaser.image.RokkaResolver
import ch.srf.android.teaser.model.MediaIcon
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.model.TeaserGroupType
import ch.srf.android.teaser.uc.DefaultGetTeaserGroups
import java.net.URI
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TeaserGroupsTest {

    private val landingPage = UrnResource.Srf(SrfNss.Cms(CmsContentType.LANDINGPAGE, "1001"))
    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test.
     */
    private val reported = mutableListOf<Throwable>()
    private val reporter = object : ErrorReporter {
        override fun report(throwable: Throwable) {
            reported += throwable
        }
    }

    /**
     * Built per server because the API base URL is that server's root.
     */
    private fun getTeaserGroups(server: ApiServer) = DefaultGetTeaserGroups(
        AronApiModule.provideMobileApi(AronApiModule.provideApiClient(OkHttpClient.Builder(), server.url("/"))),
        RokkaResolver(SrfEnvironment.Prod),
        IlResolver(),
        reporter,
    )

    @Test
    fun aPagesTeaserListsAreFetchedFromTheContentApiAndMappedWithTheirImages() = runBlocking {
        ApiServer.start().use { server ->
            val groups = getTeaserGroups(server)(landingPage)
            // The reported errors form the failure message, so a null result shows why.
            assertTrue(reported.toString(), groups != null)
            groups!!

            assertEquals(listOf(TeaserGroupType.Hero, TeaserGroupType.Standard), groups.map { it.type })
            assertEquals("Wetter aktuell", groups[0].title?.value)
            val teasers = groups.flatMap { it.teasers }
            val article = teasers[0] as Teaser.Article
            // Teasers are flattened over the groups in order, so the article ids appear as
            // 19414435 then 501.
            assertEquals(listOf("19414435", "501"), teasers.map { (it as Teaser.Article).urn.nss.id })
            assertEquals("Wetterbericht", article.title.value)
            assertEquals(MediaIcon.Gallery, article.mediaIcon)
            assertEquals(MediaIcon.None, (teasers[1] as Teaser.Article).mediaIcon)
            // The image is served by the same host; the article without one has no image.
            val image = OkHttpClient().newCall(Request.Builder().url(article.imageSource!!.large.toString()).build()).execute()
            assertEquals("image/png", image.header("Content-Type"))
            assertNull(teasers[1].imageSource)
            assertTrue(reported.isEmpty())
        }
    }

    @Test
    fun aFailingLoadIsReportedAndGivesNoGroups() = runBlocking {
        ApiServer.start().use { server ->
            server.failNext(1)
            assertNull(getTeaserGroups(server)(landingPage))
            assertEquals(1, reported.size)
        }
    }

    @Test
    fun rokkaImagesTakeTheImageHostAndAnEmptyContainerIsNoTeaser() {
        System.setProperty(ROKKA_HOST_PROPERTY, "images.test")
        try {
            val source = AronMobileImage("abc", AronImageProvider.ROKKA).toImageSource(RokkaResolver(SrfEnvironment.Prod), IlResolver())
            assertEquals(URI("https://images.test/static/cms/images/320ws/abc.webp"), source?.small)
            // With the same resolvers, an image from the TVP provider yields no image source.
            assertNull(AronMobileImage("abc", AronImageProvider.TVP).toImageSource(RokkaResolver(SrfEnvironment.Prod), IlResolver()))
            // An empty container maps to null.
            assertNull(AronMobileTeaserContainer().toTeaser { null })
        } finally {
            System.clearProperty(ROKKA_HOST_PROPERTY)
        }
    }
}
