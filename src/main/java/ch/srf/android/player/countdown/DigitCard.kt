/*
 * Draws one digit in a rounded translucent card sized from a card showing 0, so each digit gets
 * that same width. DigitCard passes its index to the content lambda and wraps it with the private
 * CardWithSlot, which clips, fills and pads a centred Box.
 */
package ch.srf.android.player.countdown

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ch.srf.android.player.MeasureUnconstrainedViewWidth

@Composable
fun DigitCard(index: Int, modifier: Modifier = Modifier, color: Color = Color.White.copy(alpha = 0.4f), content: @Composable (Int) -> Unit = { number -> DigitText("$number") }) {
	// Measures a card holding 0 first, then draws the real digit at that width
	MeasureUnconstrainedViewWidth({ CardWithSlot(content = { content(0) }, modifier = modifier) }) {
		// The measured width is added after the caller's modifier.
		CardWithSlot(modifier = modifier.width(it), color = color, content = { content(index) })
	}
}

@Composable
private fun CardWithSlot(
	modifier: Modifier = Modifier,
	color: Color = Color.White.copy(alpha = 0.4f),
	paddingH: Dp = 4.dp,
	paddingV: Dp = 2.dp,
	content: @Composable () -> Unit
) {
	// Clip comes before background so the fill takes the 2 percent rounded corners, and padding
	// comes last so it sits inside the fill.
	Box(
		modifier = modifier.then(
			Modifier
				.clip(RoundedCornerShape(2))
				.background(color, RectangleShape)
				.padding(horizontal = paddingH, vertical = paddingV)
		),
		contentAlignment = Alignment.Center
	) { content() }
}

@Preview
@Composable
private fun DigitCardPreview() {
	DigitCard(1)
}
