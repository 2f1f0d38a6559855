@file:JvmName("TrackingServiceKt")

package ch.srf.android.tracking.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

// Buffers navigation elements until a page view arrives, then emits the page view
// together with the highest-priority buffered navigation event.
internal fun Flow<PageImpression>.foldToResult(): Flow<PageImpressionResult> {
    // Created once per foldToResult call, so every collection of the returned flow shares this
    // buffer.
    val navigationElements = mutableListOf<PageImpression.NavigationElement>()
    return transform { element ->
        when (element) {
            is PageImpression.NavigationElement -> navigationElements += element
            is PageImpression.PageViewElement -> {
                val pageView = element.pageView
                // Ties keep the earliest buffered event; an empty buffer yields a null navigation.
                val navigation = navigationElements.maxByOrNull { it.event.priority }?.event
                emit(PageImpressionResult(pageView, navigation))
                // Cleared after emitting, so the next page view pairs only with later navigation
                // events.
                navigationElements.clear()
            }
        }
    }
}
