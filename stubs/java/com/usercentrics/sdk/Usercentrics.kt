// Stand-in for the Usercentrics consent SDK (com.usercentrics.sdk), which no registry here serves:
// initialization, the ready status and the SDK instance. Consents are kept in the app's
// preferences (see UsercentricsSDK); the services come from the string array
// "usercentrics_services" of the app ("templateId|name" entries).
package com.usercentrics.sdk

import android.content.Context
import com.usercentrics.sdk.errors.UsercentricsError

object Usercentrics {
    private var sdk: UsercentricsSDK? = null
    private val pending = mutableListOf<Pair<(UsercentricsReadyStatus) -> Unit, (UsercentricsError) -> Unit>>()

    @JvmStatic
    val instance: UsercentricsSDK
        get() = sdk ?: throw IllegalStateException("Usercentrics is not initialized")

    @JvmStatic
    @Synchronized
    fun initialize(context: Context, options: UsercentricsOptions) {
        sdk = UsercentricsSDK(context.applicationContext, options)
        val waiting = pending.toList()
        pending.clear()
        waiting.forEach { (onSuccess, _) -> onSuccess(instance.readyStatus()) }
    }

    /** Forgets the initialization, as before the first initialize (the stored consents stay). */
    @JvmStatic
    @Synchronized
    fun reset() {
        sdk = null
        pending.clear()
    }

    /** Calls onSuccess with the ready status once the SDK is initialized. */
    @JvmStatic
    @Synchronized
    fun isReady(onSuccess: (UsercentricsReadyStatus) -> Unit, onFailure: (UsercentricsError) -> Unit) {
        val current = sdk
        if (current == null) pending += onSuccess to onFailure else onSuccess(current.readyStatus())
    }
}
