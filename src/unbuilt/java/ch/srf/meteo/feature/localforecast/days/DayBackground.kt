/*
 * Modifier function that paints a rectangular background whose color depends on highlighted. When
 * highlighted, the color is the p member of the ColorScheme read from the composer through Z_2.a.
 * Otherwise it is dayBackground from the AppTextStyles provided through LocalAppTextStyles.
 */
package ch.srf.meteo.feature.localforecast.days

import androidx.compose.foundation.background
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Z_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import meteo.theme.AppTextStyles
import meteo.theme.LocalAppTextStyles

internal class DayBackground(
    private val highlighted: Boolean,
) : Function3<Modifier, Composer, Int, Modifier> {
    /**
     * Reading composition locals directly through Composer.consume requires this opt-in.
     */
    @OptIn(InternalComposeApi::class)
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        val backgroundColor = when {
            highlighted -> {
                // The cast throws if the value provided for this local is not a ColorScheme.
                val currentTheme = composer.consume(Z_2.a) as ColorScheme
                currentTheme.p
            }
            else -> {
                val currentMeteoColors = composer.consume(LocalAppTextStyles) as AppTextStyles
                currentMeteoColors.dayBackground
            }
        }
        return modifier.background(backgroundColor, RectangleShape)
    }
}
