/*
 * Copies each cue update from the player into a Compose state, replacing the previous list.
 */
package app.lambda2

import androidx.compose.runtime.MutableState
import playback.PlaybackListener
import subtitles.CueList

class CueGroupListener(
	val cueState: MutableState<List<*>>
) : PlaybackListener {
	override fun onCues(cueGroup: CueList) {
		cueState.value = cueGroup.cues
	}
}
