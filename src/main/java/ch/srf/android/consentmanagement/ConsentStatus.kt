/*
 * Consent outcome for a tracked service, from a consent's boolean status.
 */
package ch.srf.android.consentmanagement

enum class ConsentStatus {
    Given,
    Denied
}
