/*
 * Immutable telemetry record: session id, timestamp and arbitrary nullable custom values.
 */
package app.telemetry

data class EventMetadata(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String, Any?>
)
