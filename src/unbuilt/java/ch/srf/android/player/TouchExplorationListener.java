/*
 * A platform touch exploration listener that passes each enabled or disabled change, with a stored
 * coroutine channel, to SystemTouchExplorationMonitor's sender.
 */
package ch.srf.android.player;

import android.view.accessibility.AccessibilityManager;

import kotlinx.coroutines.channels.n_2;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
   public final n_2 channel;

   public TouchExplorationListener(n_2 channel) {
      this.channel = channel;
   }

   @Override
   public final void onTouchExplorationStateChanged(boolean isTouchExplorationEnabled) {
      SystemTouchExplorationMonitor$isTouchExplorationEnabled$1.sendTouchExplorationState(this.channel, isTouchExplorationEnabled);
   }
}
