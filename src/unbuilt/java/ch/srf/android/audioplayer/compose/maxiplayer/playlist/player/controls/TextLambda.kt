/*
 * Renders a fixed string as composable content, using SliderLabel for variant 0 and plain Text for
 * any other variant; the received argument does not change the output.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class TextLambda(private val text: String, private val variant: Int) : @Composable (Any) -> Unit {
    @Composable
    override fun invoke(p1: Any) {
        when (variant) {
            // Label shown inside the slider's AnimatedVisibility.
            0 -> SliderLabel(text)
            else -> Text(text)
        }
    }
}
