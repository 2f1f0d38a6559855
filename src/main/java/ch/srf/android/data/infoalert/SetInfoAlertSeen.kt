/*
 * Use case that marks the current info alert as dismissed for a version code.
 */
package ch.srf.android.data.infoalert

class SetInfoAlertSeen(
    private val infoAlertRepository: InfoAlertRepository
) {
    suspend operator fun invoke(versionCode: Int) {
        infoAlertRepository.dismissInfoAlert(versionCode)
    }
}
