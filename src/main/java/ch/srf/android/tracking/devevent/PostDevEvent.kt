/*
 * Forwards a DevEvent to DevEventRepository when invoked like a function, logging the event and
 * any failure through Timber.
 */
package ch.srf.android.tracking.devevent

import timber.log.Timber

class PostDevEvent(
    private val devEventRepository: DevEventRepository
) {
    operator fun invoke(devEvent: DevEvent) {
        Timber.d("Analytics: Send DevEvent:\ndevEvent: $devEvent")
        // Any Throwable from the repository is caught and logged, so it does not reach the caller.
        try {
            devEventRepository.logEvent(devEvent)
        } catch(e: Throwable) {
            Timber.e("Analytics: Can't send event at the moment: ${e.message}")
        }
    }
}
