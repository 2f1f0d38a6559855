/*
 * Returns the stored app UUID. On the first call, when none is stored, it creates a random one and
 * saves it.
 */
package ch.srf.meteo.appinfo

import ch.srf.android.data.commonpreferences.CommonPreferencesRepository

import java.util.UUID

import kotlinx.coroutines.flow.first

class GetAppId(private val dataStore: CommonPreferencesRepository) {
    suspend operator fun invoke(): UUID {
        // first() reads the current stored value; on null the new UUID is saved before it is
        // returned, so later calls get the same UUID.
        return dataStore.appUuid.first() ?: UUID.randomUUID().also { uuid ->
            dataStore.setAppUuid(uuid)
        }
    }
}
