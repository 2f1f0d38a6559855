package toolbar

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The toolbar colours the search top bar reads. */
data class ToolbarColors(val background: Color)

/**
 * Read as `LocalToolbarColors.current`: the toolbar background is the top bar colour of the theme
 * (the colour TopBar uses).
 */
object LocalToolbarColors {
    val current: ToolbarColors
        @Composable get() = ToolbarColors(MaterialTheme.colorScheme.secondary)
}
