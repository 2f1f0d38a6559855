package ch.srf.meteo.appinfo

import ch.srf.android.data.commonpreferences.CommonPreferencesRepository

import app.adapters.j_2

import java.util.UUID

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class GetAppId(private val dataStore: j_2) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): UUID {
        // Returns the stored id; only when it is null is a random UUID created and handed to
        // setAppUuid.
        return (dataStore.b as Flow<UUID?>).first() ?: UUID.randomUUID().also { uuid ->
            (dataStore.c as CommonPreferencesRepository).setAppUuid(uuid)
        }
    }
}
