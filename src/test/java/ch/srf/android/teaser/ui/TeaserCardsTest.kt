/*
 * Compose UI tests of two teaser cards on Robolectric. Each test builds a ComponentActivity
 * itself, sets the card as its content, finds nodes by their text through the empty compose rule,
 * clicks one and checks what the card's action received. The small article card passes on the
 * teaser's URN; the large media card passes on the whole teaser.
 */
package ch.srf.android.teaser.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import ch.srf.android.network.CmsContentType
import ch.srf.android.network.NID
import ch.srf.android.network.PlayNss
import ch.srf.android.network.SrfNss
import ch.srf.android.network.UrnResource
import ch.srf.android.teaser.model.MediaIcon
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.model.TeaserKicker
import ch.srf.android.teaser.model.TeaserShowName
import ch.srf.android.teaser.model.TeaserTitle
import meteo.theme.MeteoTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A home article teaser card inside the app theme (which provides the teaser colours). */
@RunWith(RobolectricTestRunner::class)
class TeaserCardsTest {
    /**
     * An empty rule, as the tests create and set up their own activities; it is only used to find
     * and click nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Has no image, lead or date; its kicker and title are the texts the first test looks for.
     */
    private val article = Teaser.Article(
        urn = UrnResource.Srf(SrfNss.Cms(CmsContentType.ARTICLE, "19414435")),
        title = TeaserTitle("Sonnig im Süden"),
        lead = null,
        kicker = TeaserKicker("Wetterbericht"),
        imageSource = null,
        publicationDate = null,
        mediaIcon = MediaIcon.None,
        isBreaking = true,
    )

    @Test
    fun anArticleTeaserShowsKickerAndTitleAndATapHandsOnItsUrn() {
        // Comparing this list to a single URN shows that one click gives one callback.
        val clicked = mutableListOf<UrnResource.Srf>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MeteoTheme { SmallArticleTeaser(teaser = article, teaserAction = { clicked += it }) } }

        compose.onNodeWithText("Wetterbericht").assertIsDisplayed()
        compose.onNodeWithText("Sonnig im Süden").assertIsDisplayed().performClick()
        assertEquals(listOf(article.urn), clicked)
    }

    @Test
    fun aLargeVideoTeaserShowsItsDurationAndShowAndATapHandsOnTheTeaser() {
        // A duration of 125_000 is shown as 02:05, that is 125 seconds or 2 minutes 5 seconds, so
        // it is read as milliseconds.
        val video = Teaser.Video(
            urn = UrnResource.Play(PlayNss.PlayVideoNss(NID.SRF, null, "weather-report-evening")),
            title = TeaserTitle("Gewitter am Abend"),
            lead = null,
            kicker = TeaserKicker(""),
            imageSource = null,
            publicationDate = null,
            showName = TeaserShowName("Meteo"),
            duration = 125_000,
        )
        val clicked = mutableListOf<Teaser.Video>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MeteoTheme { LargeMediaTeaser(teaser = video, teaserAction = { clicked += it }) } }

        // Matched as a substring, since the node holding the show name may contain other text.
        compose.onNodeWithText("Meteo", substring = true).assertIsDisplayed()
        compose.onNodeWithText("02:05").assertIsDisplayed().performClick()
        assertEquals(listOf(video), clicked)
    }
}
