/*
 * Records the chosen environment in preferences by forwarding it unchanged to the repository's
 * setter.
 */
package ch.srf.android.data.commonpreferences

import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences

class SetSrfEnvironment(
    private val commonPreferencesRepository: CommonPreferencesRepository,
) {
    suspend operator fun invoke(env: CommonPreferences.SrfEnvironment) = commonPreferencesRepository.setEnvironment(env)
}
