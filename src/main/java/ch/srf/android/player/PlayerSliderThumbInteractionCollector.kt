/*
 * Feeds interaction events into a snapshot list, so readers recompose as the thumb is pressed or
 * dragged; starts add an entry, and ends or cancels remove their matching start.
 */
package ch.srf.android.player

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.FlowCollector

// Tracks the currently active press and drag interactions of the slider thumb.
internal class PlayerSliderThumbInteractionCollector(
    private val interactions: SnapshotStateList<Interaction>,
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        // Other interactions, such as hover, are ignored; for example, Press then
        // DragInteraction.Start leaves two entries, and Release removes only the press.
        when (value) {
            is PressInteraction.Press -> interactions.add(value)
            is PressInteraction.Release -> interactions.remove(value.press)
            is PressInteraction.Cancel -> interactions.remove(value.press)
            is DragInteraction.Start -> interactions.add(value)
            is DragInteraction.Stop -> interactions.remove(value.start)
            is DragInteraction.Cancel -> interactions.remove(value.start)
        }
    }
}
