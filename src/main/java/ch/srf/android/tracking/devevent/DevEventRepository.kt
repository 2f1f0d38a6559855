package ch.srf.android.tracking.devevent

/**
 * Where developer events are logged.
 */
interface DevEventRepository {
    fun logEvent(devEvent: DevEvent)
}
