/*
 * Holds the app identity that toUserAgent turns into a user agent.
 */
package ch.srf.android.tracking.metadata

data class AppMetaData(
        val appType: AppType,
        val appName: String,
        val appVersion: String,
        val buildNumber: Int
)
