package ch.srf.android.tracking.devevent

import logging.Logger

class PostDevEvent(
    private val devEventRepository: DevEventRepository
) {
    /**
     * Any Throwable from the repository is logged and swallowed, so sending an event never throws
     * to the caller.
     */
    operator fun invoke(devEvent: DevEvent) {
        Logger.debug("Analytics: Send DevEvent:\ndevEvent: $devEvent")
        try {
            devEventRepository.logEvent(devEvent)
        } catch(e: Throwable) {
            Logger.error("Analytics: Can't send event at the moment: ${e.message}")
        }
    }
}
