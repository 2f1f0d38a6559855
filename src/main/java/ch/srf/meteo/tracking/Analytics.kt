/*
 * Wraps a single optional PiwikTracker that exists while tracking is opted in. Opting out cancels
 * its pending calls and drops it, so later tracking calls become no-ops. Opting in again creates a
 * fresh tracker.
 */
package ch.srf.meteo.tracking

import ch.srf.meteo.data.remote.TrackingRepository

class Analytics(private val trackingRepository: TrackingRepository) {

    private var piwikTracker: PiwikTracker? = null

    init {
        optIn()
    }

    fun optIn() {
        // The null check keeps repeated opt-ins from replacing an existing tracker.
        if (piwikTracker == null) {
            initTrackers()
        }
    }

    fun optOut() {
        piwikTracker?.cancelPendingCalls()
        piwikTracker = null
    }


    /** Track webcam access on piwik by given url */
    fun trackWebcamAccess(piwikUrl: String) {
        piwikTracker?.trackWebcamAccess(PiwikTracker.parsePiwikUrl(piwikUrl))
    }

    @Suppress("unused")
    fun cancelPendingCalls() {
        piwikTracker?.cancelPendingCalls()
    }

    private fun initTrackers() {
        piwikTracker = PiwikTracker(trackingRepository)
    }
}
