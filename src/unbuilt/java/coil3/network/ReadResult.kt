/*
 * Wraps a nullable m_2 response; equality and hash depend only on that response, and toString
 * always prints request as null.
 */
package coil3.network

internal class ReadResult(val response: m_2?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ReadResult && response == other.response
    }

    override fun hashCode(): Int = response?.hashCode() ?: 0

    override fun toString(): String {
        return "ReadResult(request=${null}, response=$response)"
    }
}
