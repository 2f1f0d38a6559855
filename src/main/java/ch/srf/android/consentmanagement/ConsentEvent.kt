package ch.srf.android.consentmanagement

import com.usercentrics.sdk.UsercentricsServiceConsent

/**
 * Consent data of the user
 * @param [consents] array of user's consent
 * @param [shouldCollectConsent] whether the consent still has to be collected from the user
 * @param [userSessionData] user session data
 */
data class ConsentEvent(
    val consents: List<UsercentricsServiceConsent>,
    val shouldCollectConsent: Boolean,
    val userSessionData: String
)
