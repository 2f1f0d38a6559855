// Stand-in for the Usercentrics consent SDK (com.usercentrics.sdk): the SDK instance. It keeps the
// user's decisions in the app's shared preferences "usercentrics_consents".
package com.usercentrics.sdk

import android.content.Context

class UsercentricsSDK internal constructor(private val context: Context, val options: UsercentricsOptions) {
    private val preferences = context.getSharedPreferences("usercentrics_consents", Context.MODE_PRIVATE)

    /** The services of the settings: (templateId, name) pairs from the app's resources. */
    internal fun services(): List<Pair<String, String>> {
        // Services come from the app's "usercentrics_services" string-array resource in this stub,
        // whereas the Usercentrics SDK takes them from the settings it loads for
        // options.settingsId. Without that resource, every consent list here is empty.
        val id = context.resources.getIdentifier("usercentrics_services", "array", context.packageName)
        if (id == 0) return emptyList()
        return context.resources.getStringArray(id).map { it.substringBefore('|') to it.substringAfter('|') }
    }

    fun getConsents(): List<UsercentricsServiceConsent> = services().map { (templateId, name) ->
        UsercentricsServiceConsent(templateId, preferences.getBoolean(templateId, false), name)
    }

    fun shouldCollectConsent(): Boolean = !preferences.getBoolean(DECIDED, false)

    fun getUserSessionData(): String =
        if (shouldCollectConsent()) "" else getConsents().joinToString(",", "{", "}") { "\"${it.templateId}\":${it.status}" }

    /** Stores the user's decisions and tells the consent-updated listeners. */
    fun saveDecisions(decisions: Map<String, Boolean>): List<UsercentricsServiceConsent> {
        preferences.edit().apply { decisions.forEach { (k, v) -> putBoolean(k, v) } }.putBoolean(DECIDED, true).apply()
        val consents = getConsents()
        UsercentricsEvent.consentUpdated(UpdatedConsentPayload(consents))
        return consents
    }

    internal fun readyStatus() = UsercentricsReadyStatus(shouldCollectConsent(), getConsents())

    private companion object {
        const val DECIDED = "decided"
    }
}

data class UsercentricsReadyStatus(val shouldCollectConsent: Boolean, val consents: List<UsercentricsServiceConsent>)

data class UsercentricsServiceConsent(val templateId: String, val status: Boolean, val dataProcessor: String)

data class UpdatedConsentPayload(val consents: List<UsercentricsServiceConsent>)

data class UsercentricsConsentUserResponse(val consents: List<UsercentricsServiceConsent>)

/** The options given to initialize; the stand-in reads none of them. */
data class UsercentricsOptions(
    val settingsId: String = "",
    val defaultLanguage: String = "",
    val version: String = "latest",
    val timeoutMillis: Long = 10000L,
    val loggerLevel: com.usercentrics.sdk.models.common.UsercentricsLoggerLevel = com.usercentrics.sdk.models.common.UsercentricsLoggerLevel.NONE,
    val ruleSetId: String = "",
    val consentMediation: Boolean = false,
    val domains: UsercentricsDomains? = null,
    val initTimeoutMillis: Long = 10000L,
)

class UsercentricsDomains

/** A registered event listener; dispose() removes it. */
class UsercentricsDisposableEvent<T> internal constructor(private val remove: () -> Unit) {
    fun dispose() = remove()
}

/** Consent-updated events. */
object UsercentricsEvent {
    private val listeners = mutableListOf<(UpdatedConsentPayload) -> Unit>()

    @Synchronized
    fun onConsentUpdated(callback: (UpdatedConsentPayload) -> Unit): UsercentricsDisposableEvent<UpdatedConsentPayload> {
        listeners += callback
        return UsercentricsDisposableEvent { synchronized(this) { listeners -= callback } }
    }

    internal fun consentUpdated(payload: UpdatedConsentPayload) = synchronized(this) { listeners.toList() }.forEach { it(payload) }
}
