/*
 * Exposes the app identifier as a flow and leaves creating a missing one to the repository.
 */
package ch.srf.android.data.commonpreferences

import java.util.UUID
import kotlinx.coroutines.flow.Flow

class GetAppUuid(
    private val commonPreferencesRepository: CommonPreferencesRepository,
) {
    operator fun invoke(): Flow<UUID> = commonPreferencesRepository.getOrCreateAppUuid()
}
