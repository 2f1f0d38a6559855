package theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** Two colours drawn together: a track and the progress over it. */
@Immutable
data class ColorPair(val track: Color, val progress: Color)
