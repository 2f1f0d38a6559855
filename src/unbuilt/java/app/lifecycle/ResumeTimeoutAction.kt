/*
 * When invoked, runs onTimeout if the stored start instant is at least the timeout old by the
 * injected clock. It always returns a ResumeObserver that carries onResume.
 */
package app.lifecycle

import androidx.compose.runtime.d0_2
import androidx.lifecycle.compose.c_2
import callbacks.ActionCallback
import callbacks.ConnectionCallback
import java.time.Clock
import java.time.Instant
import java.time.temporal.ChronoUnit
import timing.Durations

class ResumeTimeoutAction(
    val state: d0_2<Instant?>,
    val clock: Clock,
    val timeout: Long,
    val onTimeout: ActionCallback,
    val onResume: ActionCallback,
) : ConnectionCallback {
    override fun invoke(scope: c_2): Any {
        // fire the timeout callback once the stored instant lies at least the timeout in the past
        state.value?.let { start ->
            val diff = start.until(Instant.now(clock), ChronoUnit.MILLIS)
            // Example: a start 5000 ms ago passes once Durations.toMillis(timeout) is 5000 or
            // less. A null state skips the check entirely.
            if (diff >= Durations.toMillis(timeout)) {
                onTimeout.invoke()
            }
        }
        return ResumeObserver(
            scope, onResume
        )
    }
}
