/*
 * Calls setNextEnabled(false) on the timeline only while the sheet is open; a closed sheet leaves
 * it untouched.
 */
package ch.srf.meteo.feature.rain

import androidx.compose.runtime.MutableState
import ch.srf.meteo.feature.rain.timeline.TimelineState

fun collapseTimeline(timelineState: TimelineState, isSheetOpen: MutableState<Boolean>) {
    if (isSheetOpen.value) {
        timelineState.setNextEnabled(false)
    }
}
