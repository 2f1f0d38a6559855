/*
 * Stores a developer override for the auto-reload interval by passing it unchanged to the shared
 * preferences repository.
 */
package ch.srf.android.data.autoreload

import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import kotlin.time.Duration

class SetDevAutoReloadTimeout(
    private val commonPreferencesRepository: CommonPreferencesRepository,
) {
    suspend operator fun invoke(autoReloadTimeout: Duration) {
        commonPreferencesRepository.setDevAutoReloadTimeout(autoReloadTimeout)
    }
}
