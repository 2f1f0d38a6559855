// Stand-in for the Pillarbox analytics SDK (not served): the names the app's analytics
// configuration uses.
package ch.alririo.pillarbox.analytics

class AnalyticsConfig {
    /** The business unit the analytics are sent for. */
    enum class Vendor { SRG }
}

/** The analytics source key. */
enum class SourceKey { SRG_PROD }
