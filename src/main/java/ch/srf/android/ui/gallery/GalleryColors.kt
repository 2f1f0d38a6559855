package ch.srf.android.ui.gallery

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Written from its callers (ImageGallery, and the theme, which builds GalleryColorsDefaults.colors()
 * for both light and dark): the gallery's background, the text on it and the link buttons.
 */
data class GalleryColors(val background: Color, val onBackground: Color, val buttonContainer: Color)

object GalleryColorsDefaults {
    fun colors() = GalleryColors(Color(0xFF0D0C0B), Color(0xFFFFFFFF), Color(0x18FEFEFD))
}

val LocalGalleryColors = staticCompositionLocalOf { GalleryColorsDefaults.colors() }
