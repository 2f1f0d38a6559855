package ch.srf.android.ui.gallery

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The gallery's background, the text on it and the link buttons (read by ImageGallery; the theme
 * builds GalleryColorsDefaults.colors() for both light and dark).
 */
data class GalleryColors(val background: Color, val onBackground: Color, val buttonContainer: Color)

object GalleryColorsDefaults {
    fun colors() = GalleryColors(Color(0xFF0D0C0B), Color(0xFFFFFFFF), Color(0x18FEFEFD))
}

val LocalGalleryColors = staticCompositionLocalOf { GalleryColorsDefaults.colors() }
