package ch.srf.android.tracking.pageview

/**
 * First navigation level of a page view; the route is the tracked value.
 */
interface NavLevel1 {
    val route: String
}
