/*
 * Posts an OpenedUrlInternalEvent built from an OpenLink event's destination and its source URL.
 */
package ch.srf.android.webview

import ch.srf.android.tracking.devevent.OpenedUrlInternalEvent
import ch.srf.android.tracking.devevent.PostDevEvent
import java.net.URL

class LogOpenLinkEvent(private val postDevEvent: PostDevEvent) {
    operator fun invoke(event: WebViewEvent.OpenLink, source: URL?) {
        // Kotlin's nullable toString turns a null source into the text "null".
        val openLinkEvent = OpenedUrlInternalEvent(source.toString(), event.destination.toString())
        postDevEvent(openLinkEvent)
    }
}
