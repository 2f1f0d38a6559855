package ch.srf.meteo.feature.more

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset

// Emits a press at the given offset, runs the block, then releases the press.
private suspend fun rippleInteraction(
    offset: Offset,
    interactionSource: MutableInteractionSource,
    block: suspend () -> Unit,
) {
    val interaction = PressInteraction.Press(offset)
    interactionSource.emit(interaction)
    block()
    // Release must carry the same Press instance so listeners can match it and end that press.
    interactionSource.emit(PressInteraction.Release(interaction))
}
