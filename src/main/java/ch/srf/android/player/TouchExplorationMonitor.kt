/*
 * Exposes whether touch exploration is on as a stream of values.
 */
package ch.srf.android.player

import kotlinx.coroutines.flow.Flow

internal fun interface TouchExplorationMonitor {
    fun isTouchExplorationEnabled(): Flow<Boolean>
}
