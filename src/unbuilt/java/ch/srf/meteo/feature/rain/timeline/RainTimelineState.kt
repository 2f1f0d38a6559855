/*
 * Emits one Unit into the collecting flow when scrolling has stopped and a target exists.
 */
package ch.srf.meteo.feature.rain.timeline

import kotlinx.coroutines.flow.FlowCollector
import model.TimelineItem

private suspend fun FlowCollector<Unit>.scrollIndicationTransform(isScrolling: Boolean, timelineItem: TimelineItem?, enabled: Boolean) {
    // A null timelineItem skips scrollTargetOf, so nothing is emitted.
    if (!isScrolling && enabled && timelineItem?.let { scrollTargetOf(it) } != null) emit(Unit)
}
