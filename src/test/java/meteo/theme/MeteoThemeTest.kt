package meteo.theme

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.windowsize.configurationLocal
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

@RunWith(RobolectricTestRunner::class)
class MeteoThemeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var scheme: ColorScheme
    private lateinit var banner: NoInternetBannerColors
    private lateinit var playerSettings: PlayerSettingsColors
    private lateinit var styles: AppTextStyles

    /** Composes the no-internet banner under MeteoTheme and keeps what the theme provided. */
    private fun showBannerUnderTheme() {
        compose.mainClock.autoAdvance = false
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            MeteoTheme {
                scheme = MaterialTheme.colorScheme
                banner = NoInternetContent.content.current
                playerSettings = LocalPlayerSettingsColors.current
                styles = LocalAppTextStyles.current
                assertNotNull(configurationLocal.current)
                AnimatedNoInternetBanner(visible = true)
            }
        }
        compose.mainClock.advanceTimeBy(1000)
        compose.onNodeWithText("No internet connection").assertExists()
    }

    @Test
    fun lightModeProvidesTheLightSchemeAndColours() {
        showBannerUnderTheme()
        assertEquals(Color(0xFF1A7AC5), scheme.primary)
        assertEquals(Color(0xFFAF001E), banner.background)
        assertEquals(Color(0xFF1A7AC5), playerSettings.trackGroupHeaderTextColor)
        assertEquals(Color(0xFF4E4D47), styles.primaryColor)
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
    }
}
