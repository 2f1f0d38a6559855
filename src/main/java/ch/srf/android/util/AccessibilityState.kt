/*
 * Tracks touch-exploration state for Compose. The remembered state starts as false, and the
 * DisposableEffect reads the manager's current value, then registers a listener that keeps it
 * updated. The listener is removed when the composition leaves.
 */
package ch.srf.android.util

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

object AccessibilityState {
     @Composable
     fun rememberAccessibilityEnabled(): Boolean {
          val context = LocalContext.current
          val enabled = remember { mutableStateOf(false) }

          DisposableEffect(Unit) {
               val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

               val listener = AccessibilityManager.TouchExplorationStateChangeListener {
                    enabled.value = it
               }

               // The listener fires only on changes, so without this read the state would stay
               // false until the first toggle.
               enabled.value = accessibilityManager.isTouchExplorationEnabled

               accessibilityManager.addTouchExplorationStateChangeListener(listener)

               onDispose { accessibilityManager.removeTouchExplorationStateChangeListener(listener) }
          }

          return enabled.value
     }
}
