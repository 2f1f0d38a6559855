/*
 * Holds analytics settings: the vendor, source key, application name, user consent and two
 * optional label maps. Outside code can build it only through the public constructor, which fixes
 * the site name and starts with default consent. The companion exposes a default source key to
 * Java as a static field.
 */
package app.analytics

import ch.alririo.pillarbox.analytics.AnalyticsConfig.Vendor
import ch.alririo.pillarbox.analytics.SourceKey

data class AnalyticsConfig private constructor(
    val vendor: Vendor,
    val appSiteName: String,
    val sourceKey: SourceKey,
    val nonLocalizedApplicationName: String?,
    val userConsent: UserConsent,
    val comScorePersistentLabels: Map<String, String>?,
    val commandersActPersistentLabels: Map<String, String>?,
) {
    /**
     * Fills in the fixed site name and a fresh UserConsent, so callers supply only the vendor,
     * key, name and label maps.
     */
    constructor(
        vendor: Vendor,
        sourceKey: SourceKey,
        nonLocalizedApplicationName: String?,
        comScorePersistentLabels: Map<String, String>?,
        commandersActPersistentLabels: Map<String, String>?,
    ) : this(
        vendor,
        "your-app-site-name",
        sourceKey,
        nonLocalizedApplicationName,
        UserConsent(),
        comScorePersistentLabels,
        commandersActPersistentLabels,
    )

    companion object {
        /**
         * The default [SourceKey]
         */
        @JvmField
        val defaultSourceKey = SourceKey.SRG_PROD
    }
}
