package ch.srf.android.tracking.mapp

/**
 * @param envId the Webtrekk-ID of the tracked environment
 * @param host the Webtrekk host
 * @param siteName the tracked site in Webtrekk
 */
data class MappConfig(
    val envId: String,
    val host: String,
    val siteName: String
)
