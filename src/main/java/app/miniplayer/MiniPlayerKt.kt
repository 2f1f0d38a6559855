/*
 * Draws a compact player bar in Compose: a thin progress bar on top, then a row holding a close
 * button, the title over a position and duration line, and the controls at the end. Playback data
 * is read from the player in the LocalPlayer composition local, not from the state argument, which
 * is passed through only to Controls. Tapping anywhere on the bar calls onClick, while the close
 * button calls onClose.
 */
package app.miniplayer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import ch.srf.android.audioplayer.compose.AudioPlayerUiState
import ch.srf.android.audioplayer.compose.TwoSlotLayout
import ch.srf.android.player.ext.getCurrentMediaItemAsState
import ch.srf.android.player.ext.humanReadableDuration
import ch.srf.android.player.ext.humanReadablePosition
import ch.srf.android.player.ext.safeDurationAsState
import ch.alririo.pillarbox.ui.extension.currentPositionAsState
import ch.srf.android.audioplayer.compose.PlayerLocals.LocalPlayer

@Composable
public fun Close(modifier: Modifier = Modifier, onClick: () -> Unit): Unit {
  // The IconButton takes its own clicks, so a tap on it runs onClose and does not also reach the
  // bar's clickable.
  IconButton(onClick, modifier) {
    Icon(Icons.Default.Close, null)
  }
}

@Composable
public fun MiniPlayer(
  state: AudioPlayerUiState,
  modifier: Modifier = Modifier,
  onClose: () -> Unit,
  onClick: () -> Unit,
): Unit {
  // The background comes before clickable, so the click ripple is drawn over the surface colour.
  Column(
    modifier = modifier
      .fillMaxWidth()
      .background(MaterialTheme.colorScheme.surface)
      .clickable(onClick = onClick),
  ) {
    header()
    // The fixed 56dp height minus 8dp of padding above and below leaves 40dp for the row's
    // content.
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .height(56.dp)
        .padding(vertical = 8.dp),
      horizontalArrangement = Arrangement.spacedBy(8.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Close(onClick = onClose)
      // The weight gives this column whatever width is left after the close button and the
      // trailing controls.
      Column(
        modifier = Modifier
          .weight(1f)
          .fillMaxHeight(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
      ) {
        // Title and progress text each have weight 1, so they split the height evenly: 40dp minus
        // the 4dp gap gives 18dp each.
        Title(Modifier.fillMaxWidth().weight(1f))
        progressAndDuration(state, Modifier.weight(1f))
      }
      trailingContent(state)
    }
  }
}

@Composable
public fun Title(modifier: Modifier = Modifier): Unit {
  // Recomposes when the current media item changes; a missing item or title is shown as an empty
  // string.
  val state = LocalPlayer.current.getCurrentMediaItemAsState()
  // The first slot is left empty, so only the title slot has content.
  TwoSlotLayout(
    modifier,
    { },
    { TitleText(state.value?.mediaMetadata?.title?.toString().orEmpty()) },
  )
}

@Composable
public fun TitleText(name: String, modifier: Modifier = Modifier): Unit {
  Text(
    name,
    modifier,
    color = MaterialTheme.colorScheme.onSurface,
    maxLines = 1,
    style = MaterialTheme.typography.bodyLarge.copy(fontSize = 16.sp),
  )
}

/**
 * Merges the descendants' semantics into one node without adding any property.
 */
public fun Modifier.withSemantics(): Modifier {
  return semantics(mergeDescendants = true) { }
}

public fun Modifier.describe(description: String): Modifier {
  // The true argument is mergeDescendants, so the description covers the merged node.
  return semantics(true) { this.contentDescription = description }
}

/** The top of the mini player: the played share of the item as a thin bar. */
@Composable
private fun header() {
  val player = LocalPlayer.current
  // For position 30000 and duration 120000 ms, the bar shows 0.25; a duration of zero or less
  // shows 0, and a position past the end is clamped to 1.
  val position = player.currentPositionAsState().value
  val duration = player.safeDurationAsState().inWholeMilliseconds
  LinearProgressIndicator(
    progress = { if (duration > 0) (position.toFloat() / duration).coerceIn(0f, 1f) else 0f },
    modifier = Modifier.fillMaxWidth().height(2.dp),
  )
}

/** The position and duration under the title. */
@Composable
private fun progressAndDuration(state: AudioPlayerUiState, modifier: Modifier = Modifier) {
  val player = LocalPlayer.current
  // Both strings are built from the player on each recomposition and joined with a slash.
  Text(
    player.humanReadablePosition() + " / " + player.humanReadableDuration(),
    modifier,
    color = MaterialTheme.colorScheme.onSurface,
    maxLines = 1,
    style = MaterialTheme.typography.bodySmall,
  )
}

/** The controls at the end of the mini player's row. */
@Composable
private fun trailingContent(state: AudioPlayerUiState) {
  // The state is forwarded unchanged to Controls.
  Controls(state)
}
