/*
 * Wraps slider inputs as a composable callback that, when invoked with an l3_2, forwards it to
 * track along with derived values.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls

import androidx.compose.material3.l3_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.D0_2
import androidx.compose.runtime.State
import androidx.compose.runtime.a0_2
import jb.a_2

class AudioSliderContent(
    private val duration: Long,
    private val progress: a0_2,
    private val enabled: State<Boolean>,
) : (l3_2, Composer, Int) -> Unit {
    @Composable
    override fun invoke(p1: l3_2, p2: Composer, p3: Int) {
        // Reads enabled.value on every call, and progress must be a D0_2 or the cast throws
        // ClassCastException.
        track(
            p1,
            a_2.e(duration),
            (progress as D0_2).e(),
            enabled.value,
        )
    }
}
