// Stand-in for the Pillarbox player SDK (not served): live-edge check of a Player.
package ch.alririo.pillarbox.player.extension

import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Timeline

/** Within this distance of the live window's default position, playback counts as at the live edge. */
private const val LIVE_EDGE_TOLERANCE_MS = 15_000L

fun Player.isAtLiveEdge(positionMs: Long = currentPosition, window: Timeline.Window = Timeline.Window()): Boolean {
    if (!isCurrentMediaItemLive || currentTimeline.isEmpty) return false
    currentTimeline.getWindow(currentMediaItemIndex, window)
    val defaultPositionMs = window.defaultPositionMs
    return defaultPositionMs != C.TIME_UNSET && playWhenReady && positionMs >= defaultPositionMs - LIVE_EDGE_TOLERANCE_MS
}
