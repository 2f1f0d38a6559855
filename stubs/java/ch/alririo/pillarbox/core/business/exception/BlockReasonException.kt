// Stand-in for the Pillarbox player SDK (not served): a media the integration layer blocks.
package ch.alririo.pillarbox.core.business.exception

import java.io.IOException
import kotlinx.datetime.Instant

open class BlockReasonException(message: String) : IOException(message) {
    /** Blocked until [instant]: the media starts then. */
    class StartDate(val instant: Instant) : BlockReasonException("STARTDATE")
}
