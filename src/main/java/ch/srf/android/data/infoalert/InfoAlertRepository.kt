/*
 * Decides whether an info alert should show for an app version by comparing the current config's
 * version-specific hash with the hash stored at the last dismissal. dismissInfoAlert stores the
 * hash of the latest config. infoAlert emits null while the stored hash matches, so a changed
 * config or a new versionCode shows the alert again.
 */
package ch.srf.android.data.infoalert

import ch.srf.android.data.source.config.InfoAlert
import ch.srf.android.data.source.config.toInfoAlert
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

class InfoAlertRepository(
    private val infoAlertConfigProvider: InfoAlertConfigProvider,
    private val infoAlertConfigHashProvider: InfoAlertConfigHashProvider
) {

    suspend fun dismissInfoAlert(versionCode: Int) {

        // Takes only the current config; with no config, nothing is stored.
        infoAlertConfigProvider.infoAlertConfig.first()?.hashCodeForVersion(versionCode)?.let {
            infoAlertConfigHashProvider.setInfoAlertConfigHash(it)
        }
    }

    fun infoAlert(versionCode: Int): Flow<InfoAlert?> {
        val infoAlertConfigHash = infoAlertConfigHashProvider.infoAlertConfigHash()
        val latestConfigHash = infoAlertConfigProvider.infoAlertConfig

        // combine emits once both flows have produced a value, then again whenever either changes.
        return combine(infoAlertConfigHash, latestConfigHash) { persistedHash, newConfig ->
            if (newConfig == null || newConfig.hashCodeForVersion(versionCode) == persistedHash) {
                null
            } else {
                newConfig.toInfoAlert()
            }
        }
    }


}
