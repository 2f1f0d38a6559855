/*
 * Owns the shared Remote Config instance and signals through updates each time newly fetched or
 * pushed values become active. Construction blocks the calling thread while the XML defaults are
 * installed. It then activates, sets a one-hour minimum fetch interval, starts a
 * fetch-and-activate and registers itself for real-time updates. Failures from fetching,
 * activation and the real-time listener are passed to errorListener.
 */
package ch.srf.meteo.data.source.config

import ch.srf.android.network.NetworkListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class MeteoFirebaseConfigManager(
    private val errorListener: NetworkListener,
) : ConfigUpdateListener {
    /**
     * getInstance returns the default app's single instance, so every holder of this field shares
     * its values.
     */
    val firebaseConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    /**
     * With one extra slot and DROP_OLDEST, tryEmit never fails, and quick successive updates
     * collapse into one pending signal for a slow collector. There is no replay, so a collector
     * that subscribes after an emission misses it.
     */
    val updates = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    init {
        // runBlocking waits until the defaults are stored, so getters called right after
        // construction see the XML values instead of static ones.
        runBlocking {
            loadFirebaseDefaults(firebaseConfig)
        }

        firebaseConfig.activate()

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(1.toDuration(DurationUnit.HOURS).toLong(DurationUnit.SECONDS))
            .build()
        firebaseConfig.setConfigSettingsAsync(configSettings)

        firebaseConfig
            .fetchAndActivate()
            .addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
                // The signal is sent on the main thread once fetched values are active.
                updates.tryEmit(Unit)
            }
            .addOnFailureListener { errorListener.report(it) }

        firebaseConfig.addOnConfigUpdateListener(this)
    }

    override fun onError(error: FirebaseRemoteConfigException) {
        errorListener.report(error)
    }

    override fun onUpdate(configUpdate: ConfigUpdate) {
        // Activation and the signal only happen when the update names at least one changed key.
        if (configUpdate.updatedKeys.isNotEmpty()) {
            firebaseConfig
                .activate()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
                    updates.tryEmit(Unit)
                }
                .addOnFailureListener { errorListener.report(it) }
        }
    }
}

/** The name the DI code and the other callers give this manager. */
typealias RemoteConfigRepository = MeteoFirebaseConfigManager
