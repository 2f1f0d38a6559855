/*
 * Use case that exposes the repository's info alert flow for one app version code.
 */
package ch.srf.android.data.infoalert

import ch.srf.android.data.source.config.InfoAlert
import kotlinx.coroutines.flow.Flow

class GetInfoAlert(private val infoAlertRepository: InfoAlertRepository) {

    operator fun invoke(versionCode: Int): Flow<InfoAlert?> {
        return infoAlertRepository.infoAlert(versionCode)
    }

}
