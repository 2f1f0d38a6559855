/*
 * Renders the animated no-internet banner with colours supplied through NoInternetContent.content
 * and checks that the offline text is there.
 */
package ch.srf.android.ui.nointernet

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NoInternetBannerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun offlineBannerShowsTheOfflineText() {
        // With auto-advance off, the clock moves only by advanceTimeBy, so the text is checked
        // after exactly 1000 ms of animation time, whatever the real time taken.
        compose.mainClock.autoAdvance = false
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            CompositionLocalProvider(NoInternetContent.content provides NoInternetBannerColors(Color.Red, Color.White, Color.Gray)) {
                AnimatedNoInternetBanner(visible = true)
            }
        }
        compose.mainClock.advanceTimeBy(1000)

        compose.onNodeWithText("Keine Internetverbindung").assertExists()
    }
}
