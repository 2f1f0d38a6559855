package ch.srf.android.ui.nointernet

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Colours of the no-internet banner: its background, the text and active dot, and the other dots.
 */
@Immutable
data class NoInternetBannerColors(
    val background: Color,
    val content: Color,
    val secondary: Color,
)
