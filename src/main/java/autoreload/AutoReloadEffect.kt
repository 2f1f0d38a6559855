package autoreload

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import java.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

/**
 * For the About us and background screens: while the screen is resumed and
 * online, [onReload] runs each time [timeout] has passed since the last load (the screen's first
 * composition or the last reload), measured with [clock]; a screen that comes back after longer
 * than the timeout reloads at once.
 */
@Composable
fun AutoReloadEffect(
    timeout: Duration,
    isOnline: Boolean,
    clock: Clock,
    lifecycleOwner: LifecycleOwner? = null,
    onReload: () -> Unit,
) {
    val owner = lifecycleOwner ?: LocalLifecycleOwner.current
    val reload by rememberUpdatedState(onReload)
    val loadedAt = rememberSaveable { mutableLongStateOf(clock.millis()) }
    LaunchedEffect(timeout, isOnline, clock, owner) {
        if (!isOnline) return@LaunchedEffect
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            while (true) {
                val remaining = timeout - (clock.millis() - loadedAt.longValue).milliseconds
                if (remaining.isPositive()) delay(remaining)
                loadedAt.longValue = clock.millis()
                reload()
            }
        }
    }
}
