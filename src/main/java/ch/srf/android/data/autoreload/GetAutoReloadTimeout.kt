/*
 * Supplies the auto-reload interval as a stream of durations, and each call picks the source once
 * from the debug flag.
 */
package ch.srf.android.data.autoreload

import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetAutoReloadTimeout(
    private val autoReloadTimeoutFlow: Flow<Long>,
    private val commonPreferencesRepository: CommonPreferencesRepository,
    private val isDebug: Boolean,
) {
    operator fun invoke(): Flow<Duration> {
        // Debug builds use the developer override stored in preferences; otherwise a raw value
        // such as 90 becomes a 90-second Duration.
        return if (isDebug) {
            commonPreferencesRepository.devAutoReloadTimeoutFlow
        } else {
            // The configured timeout is given in seconds
            autoReloadTimeoutFlow.map { it.toDuration(DurationUnit.SECONDS) }
        }
    }
}
