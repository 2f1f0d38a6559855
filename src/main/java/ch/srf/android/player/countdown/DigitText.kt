/*
 * Draws one line of centered text in the theme's displayLarge style and onSurface color;
 * OdometerDigit uses it to render each animated digit value.
 */
package ch.srf.android.player.countdown

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

@Composable
internal fun DigitText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
        maxLines = 1,
        style = MaterialTheme.typography.displayLarge
    )
}
