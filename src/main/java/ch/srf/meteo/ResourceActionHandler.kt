package ch.srf.meteo

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.media3.common.MediaItem

/**
 * Handles a resource chosen in the audio player by launching its handling in [coroutineScope].
 */
internal class ResourceActionHandler(
    private val coroutineScope: CoroutineScope,
    private val activity: MainActivity,
    private val context: Context,
) : (MediaItem) -> Unit {
    override fun invoke(resource: MediaItem) {
        // Returns at once without waiting; the handling stops if the scope is cancelled.
        coroutineScope.launch {
            activity.handleResource(resource, context)
        }
    }
}
