/*
 * Shows one digit that slides vertically to its new value, plus a demo screen that drives it with
 * two buttons. The demo keeps the count and the slide direction in remembered state and sets both
 * in each click. OdometerDigit then recomposes with the new digit, and AnimatedContent picks its
 * transition from the direction passed with it.
 */
package ch.srf.android.player.countdown

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// === Demo ===

@Composable
internal fun OdometerCounterDemo() {
    // Stays within 0..9 because each button wraps around at the ends.
    var count by remember { mutableIntStateOf(0) }
    var direction by remember { mutableStateOf(Direction.Up) }
    Box(
        modifier = Modifier.background(Color.Black).fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            OdometerDigit(count, direction)
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Sets Up and steps the count down, wrapping 0 to 9, so the new digit enters from
                // below.
                Button(onClick = {
                    direction = Direction.Up
                    count = if (count > 0) count - 1 else 9
                }) {
                }
                // Sets Down and steps the count up, wrapping 9 to 0, so 9 becomes 0 entering from
                // above.
                Button(onClick = {
                    direction = Direction.Down
                    count = if (count < 9) count + 1 else 0
                }) {
                }
            }
        }
    }
}

@Composable
internal fun OdometerDigit(digit: Int, direction: Direction = Direction.Up, modifier: Modifier = Modifier) {
    // The lambda's value becomes the AnimatedContent target, and any change in it starts a slide.
    // The direction is read when the transition runs, so it must be set in the same update as the
    // count.
    DigitCard(digit, modifier) { value ->
        AnimatedContent(
            targetState = value,
            transitionSpec = {
                if (direction == Direction.Up) {
                    // Up: the incoming digit starts one full height below and the outgoing one
                    // leaves by moving one height upward.
                    slideInVertically { height -> height } togetherWith slideOutVertically { height -> -height }
                } else {
                    // Down mirrors this: with a height of 100 px, the new digit enters from -100
                    // (above) while the old one exits to +100 (below).
                    slideInVertically { height -> -height } togetherWith slideOutVertically { height -> height }
                }
            },
            label = "SlideInSlideOut"
        ) { targetCount ->
            DigitText(targetCount.toString())
        }
    }
}
