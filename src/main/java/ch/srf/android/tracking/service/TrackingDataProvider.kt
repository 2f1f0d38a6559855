/*
 * Supplies tracking inputs. The Mapp and UDP switches come as flows, and login state, user
 * settings and base info come from suspend calls.
 */
package ch.srf.android.tracking.service

import ch.srf.android.tracking.LoginState
import ch.srf.android.tracking.UserSettingsInfo
import ch.srf.android.tracking.metadata.BaseInfo

import kotlinx.coroutines.flow.Flow

interface TrackingDataProvider {
    fun isMappEnabled(): Flow<Boolean?>
    fun isUdpEnabled(): Flow<Boolean>
    /**
     * Only the login state may be null.
     */
    suspend fun getLoginState( ): LoginState?
    suspend fun getUserSettingsInfo(): UserSettingsInfo
    suspend fun getBaseInfo(): BaseInfo
}
