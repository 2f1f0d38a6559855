/*
 * Binding contract that exposes a SrfTrackingService as the TrackingService interface.
 */
package ch.srf.android.tracking.service

interface TrackingServiceModule {

    fun bindTrackingService(srfTrackingService: SrfTrackingService): TrackingService
}
