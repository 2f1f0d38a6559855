package ch.srf.android.player

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import ch.srf.android.util.hideSystemUI
import ch.srf.android.util.showSystemUI

/**
 * Hides the system bars while this is in the composition and shows them again afterwards.
 */
@Composable
fun ImmersivePlayerMode() {
  // The local view may be hosted within a dialog, which has its own window.
  val view = LocalView.current
  val dialogLayout = view.parent as? DialogWindowProvider
  // If no window can be found, this returns without hiding the system bars.
  val window = dialogLayout?.window ?: (view.context as? Activity)?.window ?: return

  // Keyed on Unit, so the bars are hidden once on entering composition and shown again on leaving
  // it.
  DisposableEffect(Unit) {
    window.hideSystemUI()

    onDispose { window.showSystemUI() }
  }
}
