package ch.srf.android.webview.bridge

import ch.srf.android.webview.bridge.event.IncomingEvent
import ch.srf.android.webview.bridge.event.OutgoingEvent
import kotlinx.coroutines.flow.Flow

interface JsBridge {
  suspend fun sendEvent(event: OutgoingEvent)

  /**
   * Events the page sends, and the errors of reading or sending them.
   */
  val event: Flow<IncomingEvent>
  val error: Flow<Throwable>
}
