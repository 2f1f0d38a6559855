// Stand-in for the Pillarbox analytics SDK (not served): the names the app's analytics
// configuration uses.
package ch.alririo.pillarbox.analytics

class AnalyticsConfig {
    /** The business unit the analytics are sent for (the app names none). */
    enum class Vendor
}

/** The analytics source key. */
enum class SourceKey { SRG_PROD }
