/*
 * Draws an outlined button with an 18 dp icon, an 8 dp gap and the text in one row. The click
 * handler and the modifier are passed through unchanged.
 */
package components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/** A button with an icon before its text (the favourite sheets and pages). */
@Composable
fun IconTextButton(
    onClick: () -> Unit,
    text: String,
    painter: Painter,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
) {
    OutlinedButton(onClick = onClick, modifier = modifier) {
        // contentDescription defaults to null. In that case screen readers skip the icon and the
        // text alone labels the button.
        Icon(painter = painter, contentDescription = contentDescription, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text(text)
    }
}
