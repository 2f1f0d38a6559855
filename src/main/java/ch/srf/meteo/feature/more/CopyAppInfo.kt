package ch.srf.meteo.feature.more

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

import ch.srf.android.tracking.service.TrackingDataProvider

import com.google.firebase.Firebase
import com.google.firebase.installations.installations

import kotlinx.coroutines.tasks.await
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun copyAppInfo(
    trackingDataProvider: TrackingDataProvider,
    clipboardManager: ClipboardManager,
    appInfo: String,
) {
    // Suspends until Firebase returns the id; a failed task returns early here, so nothing is copied.
    val installationId = try {
        Firebase.installations.id.await()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        return
    }
    val uuidStr = trackingDataProvider.getBaseInfo().trackingId
    // appInfo is plain text ending in a line break: the installation id and the tracking id follow
    // it, each on its own line.
    val clipText = "$appInfo$installationId\n$uuidStr\n"
    clipboardManager.setText(AnnotatedString(clipText))
}
