/*
 * Holds user consent for comScore and Commanders Act; the public constructor starts it as unknown,
 * with no services.
 */
package app.analytics

import ch.alririo.pillarbox.analytics.comscore.ComScoreUserConsent

data class UserConsent private constructor(
    val comScore: ComScoreUserConsent,
    val commandersActConsentServices: List<String>,
) {
    constructor() : this(ComScoreUserConsent.UNKNOWN, emptyList())
}
