/*
 * Draws one lazy-list entry as Material 3 Text with the color and style given at construction.
 */
package ch.srf.android.ui.dialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

// Renders the dialog text line at the given index.
class DialogTextItemText(
        private val items: List<String>,
        private val color: Color,
        private val style: TextStyle,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws, so the list's item count must match items.size.
        Text(text = items[index], color = color, style = style)
    }
}
