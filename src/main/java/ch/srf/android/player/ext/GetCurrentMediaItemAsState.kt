/*
 * Exposes the player's current media item as Compose state, which updates whenever the item
 * changes.
 */
package ch.srf.android.player.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.media3.common.MediaItem
import androidx.media3.common.Player

import ch.alririo.pillarbox.player.currentMediaItemAsFlow

@Composable
fun Player.getCurrentMediaItemAsState(): State<MediaItem?> {
    // Keyed on the player, so the flow is built once per player and rebuilt only when a different
    // player is passed.
    val currentMediaItemFlow = remember(this@getCurrentMediaItemAsState) {
        this@getCurrentMediaItemAsState.currentMediaItemAsFlow()
    }
    // Starts from the player's present item, so there is a value before the flow first emits.
    return currentMediaItemFlow.collectAsState(initial = this@getCurrentMediaItemAsState.currentMediaItem)
}
