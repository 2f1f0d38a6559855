/*
 * Stores and observes the hash of the last dismissed info alert config.
 */
package ch.srf.android.data.infoalert

import kotlinx.coroutines.flow.Flow

interface InfoAlertConfigHashProvider {
    fun infoAlertConfigHash(): Flow<Int>

    suspend fun setInfoAlertConfigHash(infoAlertConfigHash: Int)
}
