// Stand-in for the Pillarbox player SDK (not served): text tracks of Media3 Tracks.
package ch.alririo.pillarbox.player.tracks

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Tracks

/** One text track: track [trackIndex] of [group], which is group [groupIndex] of its Tracks. */
class TextTrack(val group: Tracks.Group, val groupIndex: Int, val trackIndex: Int) {
    val format: Format get() = group.getTrackFormat(trackIndex)
    val isSelected: Boolean get() = group.isTrackSelected(trackIndex)
    val isForced: Boolean get() = format.selectionFlags and C.SELECTION_FLAG_FORCED != 0
}

/** The supported text tracks. */
val Tracks.textTracks: List<TextTrack>
    get() = groups.flatMapIndexed { groupIndex, group ->
        if (group.type != C.TRACK_TYPE_TEXT) emptyList()
        else (0 until group.length).filter { group.isTrackSupported(it) }.map { TextTrack(group, groupIndex, it) }
    }
