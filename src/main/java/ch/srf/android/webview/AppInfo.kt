package ch.srf.android.webview

import ch.srf.android.tracking.metadata.AppMetaData
import java.util.UUID

/**
 * What the app tells a web page when the bridge initializes: the device id, the tracking app
 * name, the app's metadata, the debug flag and the consent session data.
 */
data class AppInfo(
    val uuid: UUID,
    val webtrekkAppName: String,
    val metadata: AppMetaData,
    val isDebugMode: Boolean,
    val consentSessionData: String,
)
