/*
 * Shows one digit as a split-flap card that flips when the digit changes, plus a demo whose button
 * steps a digit through 0..9. SplitFlapDigit keeps a current and a previous digit. When they
 * differ, two effects animate: the upper flap, given the previous digit, folds from 0 to -90
 * degrees in the first half of the duration. The lower flap, given the current digit, then swings
 * from 270 to 180 degrees in the second half. Setting previous equal to current afterwards
 * restarts both effects, which snap the flaps back. Four stacked DigitCards are each clipped to
 * one half by the draw helpers and crossed by a divider line.
 */
package ch.srf.android.player.countdown

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.delay

@Composable
fun SplitFlapCounterDemo() {
    // remember keeps the counter across recompositions so each press builds on the last value.
    val counter = remember { mutableIntStateOf(0) }

    Box(
            modifier = Modifier.background(Color.Black).fillMaxSize(),
            contentAlignment = Alignment.Center
    ) {
        Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SplitFlapDigit(counter.intValue)

            // Counts 0..9 and wraps around
            Button(onClick = { counter.intValue = if (counter.intValue < 9) counter.intValue + 1 else 0 }) { Text("+") }
        }
    }
}

@Composable
fun SplitFlapDigit(
        digit: Int,
        modifier: Modifier = Modifier,
        animationDurationMs: Int = 300,
        gap: Dp = 1.dp
) {
    // Both start at the same digit, so the first composition shows no flip.
    val currentDigit = remember { mutableIntStateOf(digit) }
    val previousDigit = remember { mutableIntStateOf(digit) }
    // Keyed on digit, so a change from 3 to 4 leaves previous 3 and current 4, and that difference
    // starts the flip.
    LaunchedEffect(digit) {
        previousDigit.intValue = currentDigit.intValue
        currentDigit.intValue = digit
    }

    // At 270 degrees about X the flap is edge-on and invisible until it animates.
    val lowerInitialValue = 270f
    val upperRotation = remember { Animatable(0f) }
    val lowerRotation = remember { Animatable(lowerInitialValue) }

    // The upper flap folds down during the first half of the animation
    LaunchedEffect(currentDigit.intValue, previousDigit.intValue) {
        if (currentDigit.intValue != previousDigit.intValue) {
            // At -90 degrees the old upper flap is edge-on, uncovering the static top half placed
            // beneath it.
            upperRotation.animateTo(
                    targetValue = -90f,
                    animationSpec = tween(durationMillis = animationDurationMs / 2, easing = FastOutLinearInEasing)
            )
        }
    }

    // The lower flap falls into place during the second half, then both flaps are reset
    LaunchedEffect(currentDigit.intValue, previousDigit.intValue) {
        // Both effects restart whenever either key changes, including the reassignment at the end
        // of the else branch.
        when (currentDigit.intValue) {
            previousDigit.intValue -> {
                upperRotation.snapTo(0f)
                lowerRotation.snapTo(lowerInitialValue)
            }
            else -> {
                // With the default 300 ms, this waits 150 ms, and the fall then takes 150 ms;
                // integer division drops any odd millisecond.
                delay(animationDurationMs / 2L)
                lowerRotation.animateTo(
                        targetValue = 180f,
                        animationSpec = tween(durationMillis = animationDurationMs / 2, easing = FastOutLinearInEasing)
                )
                // Equal digits restart this effect into the first branch, which resets both
                // rotations for the next change.
                previousDigit.intValue = currentDigit.intValue
            }
        }
    }

    val density = LocalDensity.current
    // The line width needs pixels, so the gap is converted with the current density.
    val gapPx = with(density) { gap.toPx() }

    // The offscreen layer confines the divider drawing to the card's own layer.
    val halfGapModifier =
            Modifier
                    .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                    .drawWithContent { drawWithDivider(gapPx = gapPx) }
    val topHalfModifier = Modifier.drawWithContent { drawTopHalf() }
    val bottomHalfModifier = Modifier.drawWithContent { drawBottomHalf() }

    // The static halves: the top is drawn from the new digit, the bottom from the old one until
    // the lower flap covers it.
    val topStaticModifier = topHalfModifier.then(halfGapModifier)
    val bottomStaticModifier = bottomHalfModifier.then(halfGapModifier)

    Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
    ) {
        // Later children in the Box draw on top, so this order keeps the two moving flaps above
        // the static halves.
        DigitCard(index = currentDigit.intValue, modifier = topStaticModifier, Color.DarkGray)
        DigitCard(index = previousDigit.intValue, modifier = bottomStaticModifier, Color.DarkGray)

        DigitCard(
                index = previousDigit.intValue,
                modifier =
                        Modifier
                                .graphicsLayer { rotationX = upperRotation.value }
                                .then(topHalfModifier)
                                .then(halfGapModifier),
                Color.DarkGray
        )

        DigitCard(
                index = currentDigit.intValue,
                modifier =
                        Modifier
                                .graphicsLayer {
                                    rotationX = lowerRotation.value
                                    // With rotationY and rotationZ both at 180, an X rotation of
                                    // 180 brings the card back to upright and flat, so the fall
                                    // ends level.
                                    rotationY = 180f
                                    rotationZ = 180f
                                }
                                .then(bottomHalfModifier)
                                .then(halfGapModifier),
                Color.DarkGray
        )
    }
}

// Draws the content with a horizontal line across its middle
private fun ContentDrawScope.drawWithDivider(gapPx: Float) {
    // Content is drawn first so the divider line lies over it.
    drawContent()
    drawLine(
            color = Color(0xFFFFFFFF),
            start = Offset(0f, size.height / 2f),
            end = Offset(size.width, size.height / 2f),
            strokeWidth = gapPx
    )
}

private fun ContentDrawScope.drawTopHalf() {
    val halfHeight = size.height / 2f
    // Keeps only the upper half of the content; the lower half is hidden.
    clipRect(top = 0f, left = 0f, right = size.width, bottom = halfHeight) {
        this@drawTopHalf.drawContent()
    }
}

private fun ContentDrawScope.drawBottomHalf() {
    val halfHeight = size.height / 2f
    // Keeps only the lower half, from the midline to the bottom edge.
    clipRect(top = halfHeight, left = 0f, right = size.width, bottom = size.height) {
        this@drawBottomHalf.drawContent()
    }
}
