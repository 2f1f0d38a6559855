/*
 * Persists app-wide settings in one DataStore holding the CommonPreferences proto, and exposes
 * them as flows plus suspend setters. Every reader maps the same data flow. Every setter rebuilds
 * the current message through updateData, changing one field and copying the rest. Empty or zero
 * proto defaults mean unset and are replaced on read by fallbacks: the configured reload timeout,
 * speed 1, or null. The environment is the only synchronous read and blocks the caller.
 */
package ch.srf.android.data.commonpreferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences.SrfEnvironment
import java.util.UUID
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * autoReloadTimeoutDefault is what devAutoReloadTimeoutFlow reports while no override is stored,
 * and isBuildTypeInternal decides whether the stored environment is used at all.
 */
class SrfCommonPreferencesRepository(
    private val appContext: Context,
    private val isBuildTypeInternal: Boolean,
    val autoReloadTimeoutDefault: Duration,
) : CommonPreferencesRepository {
    /**
     * The delegate opens the proto store in a file named common_preferences and reads and writes
     * it through CommonPreferencesSerializer.
     */
    private val Context.commonPreferencesDataStore: DataStore<CommonPreferences> by dataStore(
        "common_preferences",
        CommonPreferencesSerializer,
    )

    // A stored value of 0 means no override, so the default timeout applies
    override val devAutoReloadTimeoutFlow: Flow<Duration> = appContext.commonPreferencesDataStore.data.map {
        if (it.devAutoReloadTimeoutInSec == 0) {
            autoReloadTimeoutDefault
        } else {
            it.devAutoReloadTimeoutInSec.seconds
        }
    }
        .distinctUntilChanged()

    // App UUID
    override val appUuid: Flow<UUID?>
        get() = appContext.commonPreferencesDataStore.data.map {
            // An empty string is the proto default for a field never set, so it maps to null; any
            // other string is parsed as a UUID.
            if (it.appUuid.isNotEmpty()) {
                UUID.fromString(it.appUuid)
            } else {
                null
            }
        }

    override suspend fun setAppUuid(id: UUID) {
        appContext.commonPreferencesDataStore.updateData {
            it.toBuilder()
                .setAppUuid(id.toString())
                .build()
        }
    }

    /**
     * If nothing is stored, a random UUID is emitted and written. The write makes the store emit
     * again with that same UUID, and distinctUntilChanged drops the repeat, so collectors see one
     * value.
     */
    override fun getOrCreateAppUuid(): Flow<UUID> =
        appUuid
            .map { uuid ->
                uuid ?: UUID.randomUUID().also { randomUUID ->
                    setAppUuid(randomUUID)
                }
            }
            .distinctUntilChanged()

    override val audioPlaybackSpeed: Flow<Float>
        get() = appContext.commonPreferencesDataStore.data.map {
            // 0f is the proto default, so an unset speed or a stored 0 reads as normal speed 1.
            it.playbackSettings.audioSpeed.takeUnless { it == 0f } ?: 1f
        }

    override suspend fun setAudioPlaybackSpeed(speed: Float) {
        appContext.commonPreferencesDataStore.updateData {
            // Copying the nested playback settings keeps the video speed and subtitle when only
            // the audio speed changes.
            it.toBuilder()
                .setPlaybackSettings(
                    it.playbackSettings.toBuilder()
                        .setAudioSpeed(speed),
                )
                .build()
        }
    }

    override val videoPlaybackSpeed: Flow<Float>
        get() = appContext.commonPreferencesDataStore.data.map {
            it.playbackSettings.videoSpeed.takeUnless { it == 0f } ?: 1f
        }

    override suspend fun setVideoPlaybackSpeed(speed: Float) {
        appContext.commonPreferencesDataStore.updateData {
            it.toBuilder()
                .setPlaybackSettings(
                    it.playbackSettings.toBuilder()
                        .setVideoSpeed(speed),
                )
                .build()
        }
    }

    override val subTitleId: Flow<String?>
        get() = appContext.commonPreferencesDataStore.data.map {
            it.playbackSettings.subTitleId.takeIf { it.isNotEmpty() }
        }

    override suspend fun setSubTitleId(subTitleId: String?) {
        appContext.commonPreferencesDataStore.updateData {
            it.toBuilder()
                .setPlaybackSettings(
                    it.playbackSettings.toBuilder()
                        .run {
                            // Null is stored as the marker NO_SUBTITLE rather than cleared, so
                            // subTitleId then emits that marker; only an empty, never-set field
                            // reads as null.
                            if (subTitleId == null) {
                                setSubTitleId("NO_SUBTITLE")
                            } else {
                                setSubTitleId(subTitleId)
                            }
                        },
                )
                .build()
        }
    }

    override val srfEnvironment: SrfEnvironment
        get() {
            // Non-internal builds get PROD without reading the store. Internal builds block on the
            // first stored value and map an unrecognised enum value to PROD.
            return if (isBuildTypeInternal)
                runBlocking {
                    appContext.commonPreferencesDataStore.data
                        .first()
                        .srfEnvironment
                        .takeUnless { it == SrfEnvironment.UNRECOGNIZED } ?: SrfEnvironment.PROD
                }
            else SrfEnvironment.PROD
        }

    override suspend fun setEnvironment(env: SrfEnvironment) {
        appContext.commonPreferencesDataStore.updateData {
            it.toBuilder()
                .setSrfEnvironment(env)
                .build()
        }
    }

    override suspend fun setDevAutoReloadTimeout(autoReloadTimeout: Duration) {
        appContext.commonPreferencesDataStore.updateData {
            it.toBuilder()
                .setDevAutoReloadTimeoutInSec(autoReloadTimeout.toLong(DurationUnit.SECONDS).toInt())
                .build()
        }
    }

    private companion object {
        @Deprecated("Switch to strongly typed object")
        const val COMMON_PREFERENCES_STORE_NAME = "common_preferences"
    }
}
