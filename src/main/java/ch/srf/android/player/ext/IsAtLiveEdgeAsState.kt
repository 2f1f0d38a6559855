package ch.srf.android.player.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.media3.common.Player

import ch.alririo.pillarbox.ui.extension.currentPositionAsState

import ch.alririo.pillarbox.player.extension.isAtLiveEdge

/**
 * Only position changes trigger a re-check, so a live-edge change without a position change is not
 * reflected.
 */
@Composable
fun Player.isAtLiveEdgeAsState(): State<Boolean> {
    // holds the value of the state across recompositions
    return rememberSaveable {
        // Only the first value comes from here. Later values come from the effect below.
        mutableStateOf(this@isAtLiveEdgeAsState.isAtLiveEdge())
    }.also {
        //collects the values of currentPosition in order to check if there is any update on the
        // current state
        val currentPosition by this@isAtLiveEdgeAsState.currentPositionAsState()

        // when there is an update of the position, it triggers
        // side effect to update value of isAtLiveEdge and trigger recomposition
        LaunchedEffect(currentPosition) {
            // The check is a plain call, so it is repeated on each new position.
            it.value = this@isAtLiveEdgeAsState.isAtLiveEdge()
        }
    }
}
