/*
 * Builds the inside of a button as a row body: an optional icon, then one text label, both drawn
 * in the same color. An instance is itself a composable RowScope lambda, so it can be passed
 * wherever row content is expected.
 */
package compose.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.l
import androidx.compose.material3.H_2
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextOverflow

private class ButtonWithIconContent(
    private val icon: Painter?,
    private val text: String,
    private val color: Color,
    private val iconContentDescription: String?,
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // A null icon skips the spacer as well, so the label starts at the row's leading edge with
        // no gap.
        if (icon != null) {
            Icon(
                painter = icon,
                contentDescription = iconContentDescription,
                tint = color,
            )
            Spacer(modifier = Modifier.l(H_2.e))
        }
        // Labels wider than the available space are cut off and end with an ellipsis.
        Text(
            text = text,
            color = color,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.n,
        )
    }
}
