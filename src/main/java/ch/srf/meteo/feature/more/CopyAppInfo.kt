package ch.srf.meteo.feature.more

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

import ch.srf.android.tracking.service.TrackingDataProvider

import com.google.firebase.Firebase
import com.google.firebase.installations.installations

import kotlinx.coroutines.tasks.await

internal suspend fun copyAppInfo(
    trackingDataProvider: TrackingDataProvider,
    clipboardManager: ClipboardManager,
    appInfo: String,
) {
    // Suspends until Firebase returns the id; a failed task throws here, so nothing is copied.
    val installationId = Firebase.installations.id.await()
    val uuidStr = trackingDataProvider.getBaseInfo().trackingId
    // appInfo is a format template: the installation id fills the first placeholder, the tracking
    // id the second.
    val clipText = appInfo.format(installationId, uuidStr)
    clipboardManager.setText(AnnotatedString(clipText))
}
