/*
 * Declares the contract for app-wide settings: suspend setters write playback speeds, the subtitle
 * choice, the app ID, the environment and the developer reload interval, and flows let callers
 * observe the stored values.
 */
package ch.srf.android.data.commonpreferences

import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import java.util.UUID
import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow

interface CommonPreferencesRepository {
    companion object {
        const val NO_SUBTITLE = "NO_SUBTITLE"
    }

    suspend fun setAudioPlaybackSpeed(speed: Float)
    suspend fun setVideoPlaybackSpeed(speed: Float)
    suspend fun setSubTitleId(subTitleId: String?)
    suspend fun setDevAutoReloadTimeout(autoReloadTimeout: Duration)
    suspend fun setAppUuid(id: UUID)
    suspend fun setEnvironment(env: CommonPreferences.SrfEnvironment)

    val appUuid: Flow<UUID?>

    /**
     * Unlike appUuid, this flow emits non-null values, so callers need no null check.
     */
    fun getOrCreateAppUuid(): Flow<UUID>
    val audioPlaybackSpeed: Flow<Float?>
    val videoPlaybackSpeed: Flow<Float>
    val subTitleId: Flow<String?>
    val srfEnvironment: CommonPreferences.SrfEnvironment

    val devAutoReloadTimeoutFlow: Flow<Duration>
}
