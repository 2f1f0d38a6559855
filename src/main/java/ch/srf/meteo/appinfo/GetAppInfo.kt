/*
 * Assembles the AppInfo for web content from the persisted app UUID, fixed app identifiers and
 * metadata, a false flag, and the consent manager's current services state.
 */
package ch.srf.meteo.appinfo

import ch.srf.android.consentmanagement.ConsentManager
import ch.srf.android.tracking.metadata.AppMetaData
import ch.srf.android.tracking.metadata.AppType
import ch.srf.android.webview.AppInfo

import kotlinx.coroutines.flow.first

class GetAppInfo(
    private val appId: GetAppId,
    private val consentManager: ConsentManager,
) {
    /**
     * Suspends until both the UUID lookup and the first servicesState emission finish; the cast
     * throws if that state is not a String.
     */
    suspend operator fun invoke(): AppInfo {
        return AppInfo(
            appId(),
            "srf-app-meteo-android",
            AppMetaData(
                AppType.METEO,
                "SRF Meteo",
                "3.4.3",
                26024031,
            ),
            false,
            consentManager.servicesState.first() as String,
        )
    }
}
