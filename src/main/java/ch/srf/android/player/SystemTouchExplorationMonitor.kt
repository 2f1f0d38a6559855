/*
 * Turns the system touch-exploration setting into a Flow. Each collector gets the current value
 * first, then every change the AccessibilityManager reports. The listener is removed when
 * collection stops.
 */
package ch.srf.android.player

import android.view.accessibility.AccessibilityManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow

/**
 * System [AccessibilityManager]-based implementation of [TouchExplorationMonitor].
 */
class SystemTouchExplorationMonitor(
    private val accessibilityManager: AccessibilityManager?
) : TouchExplorationMonitor {
    override fun isTouchExplorationEnabled(): Flow<Boolean> = callbackFlow {
        // With a null manager the flow emits false once and then stays open without further
        // values.
        trySend(accessibilityManager?.isTouchExplorationEnabled ?: false)

        val listener = AccessibilityManager.TouchExplorationStateChangeListener { enabled ->
            trySend(enabled)
        }
        accessibilityManager?.addTouchExplorationStateChangeListener(listener)

        awaitClose {
            accessibilityManager?.removeTouchExplorationStateChangeListener(listener)
        }
    }
}
