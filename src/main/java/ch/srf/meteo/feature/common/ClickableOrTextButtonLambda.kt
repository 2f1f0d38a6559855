/*
 * Wraps a payload and a kind tag in one composable callable. With kind 0, the argument is a
 * Modifier, and the payload runs as a click action with no visual indication. Any other kind shows
 * the payload string as Text and returns Unit.
 */
package ch.srf.meteo.feature.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Kind 0 adds click handling without indication to a modifier; any other kind shows the text of a text button.
 */
class ClickableOrTextButtonLambda(
    val payload: Any,
    val kind: Int,
) {
    @Composable
    operator fun invoke(argument: Any?): Any? =
        when (kind) {
            0 -> run {
                val modifier = argument as Modifier
                // remember keeps one interaction source for this call site across recompositions.
                val interactionSource = remember { MutableInteractionSource() }
                return modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { (payload as () -> Unit).invoke() },
                )
            }

            else -> run {
                Text(text = payload as String)
                return Unit
            }
        }
}
