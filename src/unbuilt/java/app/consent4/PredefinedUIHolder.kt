/*
 * A data class that bundles the UI data, consentManager and viewHandlers, with value-based equals
 * and copy.
 */
package app.consent4

import app.player.analytics.PlaybackHolder
import com.usercentrics.sdk.v_2
import uidata.PredefinedUIData

data class PredefinedUIHolder(
    val data: PredefinedUIData,
    val consentManager: PlaybackHolder,
    val viewHandlers: v_2
)
