package ch.srf.android.tracking.pageview

/**
 * Identifies a tracked screen; the description is the tracked value.
 */
interface ContentId {
    val description: String
}
