/*
 * Wraps a Material Button around a caller-supplied icon and reports its pressed state. One
 * remembered interaction source feeds both the button and the collected pressed state, and an
 * effect keyed on that state forwards every change to the callback.
 */
package ch.srf.android.player

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * A [Button] that reports changes of its pressed state through [onIsPressedChanged].
 */
@Composable
fun ControlButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  onIsPressedChanged: (Boolean) -> Unit = remember { {} },
  isEnabled: Boolean = true,
  icon: @Composable () -> Unit,
) {
  val interactionSource = remember { MutableInteractionSource() }
  val isPressed by interactionSource.collectIsPressedAsState()

  // The effect restarts on each change of isPressed, so the callback also gets false once on first
  // composition.
  LaunchedEffect(isPressed) {
    onIsPressedChanged(isPressed)
  }

  Button(
    onClick = onClick,
    modifier = modifier,
    enabled = isEnabled,
    interactionSource = interactionSource,
  ) {
    icon()
  }
}
