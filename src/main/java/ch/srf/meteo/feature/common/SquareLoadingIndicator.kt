/*
 * Shows a circular progress indicator that fades in and out. Its visibility comes from
 * isProgressIndicatorVisible, which keeps the value in remembered Compose state. For SHORT_DELAY
 * that state starts false and a launched coroutine turns it on once shortDelay has passed, so work
 * that finishes quickly never shows the spinner.
 */
package ch.srf.meteo.feature.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

val shortDelay = 200.milliseconds
val strokeWidth = 2.5f

@Composable
fun SquareLoadingIndicator(
    modifier: Modifier,
    indicator: ShowProgressIndicator = ShowProgressIndicator.SHORT_DELAY,
) {
    val isVisible = isProgressIndicatorVisible(indicator)

    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        CircularProgressIndicator(
            modifier = Modifier,
            strokeWidth = strokeWidth.dp,
        )
    }
}

// IMMEDIATE is visible right away; SHORT_DELAY becomes visible after shortDelay.
@Composable
fun isProgressIndicatorVisible(show: ShowProgressIndicator): Boolean =
    remember { mutableStateOf(show == ShowProgressIndicator.IMMEDIATE) }.also {
        if (show == ShowProgressIndicator.SHORT_DELAY) {
            // The Unit key runs the delay once for as long as the call stays in composition.
            // Writing the state then triggers a recomposition that returns true.
            LaunchedEffect(Unit) {
                delay(shortDelay)
                it.value = true
            }
        }
    }.value
