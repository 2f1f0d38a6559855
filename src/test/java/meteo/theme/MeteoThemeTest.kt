/*
 * Composes the no-internet banner and the audio player's live label under MeteoTheme in a plain
 * ComponentActivity. Inside that composition it captures the colour scheme, banner colours, player
 * settings colours and text styles that the theme provides. Each test compares these with fixed
 * ARGB values, in light mode and, under the "night" qualifier, in dark mode. The live label's
 * colour is sampled from a rendered bitmap, which relies on native graphics mode.
 */
package meteo.theme

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.windowsize.LocalWindowSizeClass
import ch.srf.android.audioplayer.compose.LiveLabel
import ch.srf.android.player.LocalPlayerSettingsColors
import ch.srf.android.player.PlayerSettingsColors
import ch.srf.android.ui.nointernet.AnimatedNoInternetBanner
import ch.srf.android.ui.nointernet.NoInternetBannerColors
import ch.srf.android.ui.nointernet.NoInternetContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MeteoThemeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * These are assigned inside the composition, so they can be read only after
     * showBannerUnderTheme has run.
     */
    private lateinit var scheme: ColorScheme
    private lateinit var banner: NoInternetBannerColors
    private lateinit var playerSettings: PlayerSettingsColors
    private lateinit var styles: AppTextStyles
    private lateinit var activity: ComponentActivity

    /** Composes the no-internet banner under MeteoTheme and keeps what the theme provided. */
    private fun showBannerUnderTheme() {
        // With auto-advance off, the clock moves only by the explicit 1000 ms below, so the
        // banner's animation gets a fixed time before its text is checked.
        compose.mainClock.autoAdvance = false
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            MeteoTheme {
                scheme = MaterialTheme.colorScheme
                banner = NoInternetContent.content.current
                playerSettings = LocalPlayerSettingsColors.current
                styles = LocalAppTextStyles.current
                assertNotNull(LocalWindowSizeClass.current)
                AnimatedNoInternetBanner(visible = true)
                LiveLabel(isPlaying = true)
            }
        }
        compose.mainClock.advanceTimeBy(1000)
        compose.onNodeWithText("Keine Internetverbindung").assertExists()
    }

    /** The colour the audio player's live label is drawn in: the theme's audio player colours. */
    private fun liveLabelColour(): Color {
        val label = compose.onNodeWithText("LIVE").fetchSemanticsNode().boundsInRoot
        val root = activity.findViewById<View>(android.R.id.content)!!
        // The content view is drawn into an ARGB_8888 bitmap of its laid-out size, so the sampled
        // pixel is what the composition actually rendered.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        // Just above the text, inside the label's padding.
        return Color(bitmap.getPixel(label.center.x.toInt(), (label.top.toInt() - 1).coerceAtLeast(0)))
    }

    @Test
    fun lightModeProvidesTheLightSchemeAndColours() {
        showBannerUnderTheme()
        assertEquals(Color(0xFF1A7AC5), scheme.primary)
        assertEquals(Color(0xFFAF001E), banner.background)
        assertEquals(Color(0xFF1A7AC5), playerSettings.trackGroupHeaderTextColor)
        assertEquals(Color(0xFF4E4D47), styles.primaryColor)
        // In light mode the sampled label colour, 0xFF1A7AC5, is the same as the scheme's primary
        // and the player track header colour.
        assertEquals(Color(0xFF1A7AC5), liveLabelColour())
    }

    @Test
    @Config(qualifiers = "night")
    fun darkModeProvidesTheDarkSchemeAndColours() {
        showBannerUnderTheme()
        assertEquals(Color(0xFF08518B), scheme.primary)
        assertEquals(Color(0xFF8D0614), banner.background)
        assertEquals(Color(0xFF66BBFF), playerSettings.trackGroupHeaderTextColor)
        assertEquals(Color(0xFF91CEFF), styles.primaryColor)
        assertEquals(Color(0xFF0B5FA1), styles.meteoAccentColors.highlightColor)
        // In dark mode the sampled colour matches the player track header colour 0xFF66BBFF, not
        // the scheme's primary 0xFF08518B.
        assertEquals(Color(0xFF66BBFF), liveLabelColour())
    }
}
