package ch.srf.android.webview.bridge

import ch.srf.android.webview.bridge.event.OutgoingEvent
import kotlinx.coroutines.flow.Flow

interface JsBridge {
  suspend fun sendEvent(event: OutgoingEvent)

  /**
   * Incoming events may be null, and errors arrive as plain strings.
   */
  val event: Flow<IncomingEvent?>
  val error: Flow<String>
}
