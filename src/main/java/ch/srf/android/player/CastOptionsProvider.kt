/*
 * Supplies the Cast framework's options: sessions reconnect automatically, stop the receiver app
 * when they end, and do not relaunch a receiver that is already running. The media notification
 * offers play/pause toggle and stop-casting buttons. The inner image picker picks the last image
 * in the media metadata's image list, or none.
 */
package ch.srf.android.player

import android.content.Context
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.google.android.gms.common.images.WebImage

class CastOptionsProvider : OptionsProvider {

    override fun getCastOptions(appContext: Context): CastOptions {
        val buttonActions = listOf(
            MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK, MediaIntentReceiver.ACTION_STOP_CASTING
        )
        // Indices into buttonActions, so both the toggle and stop buttons also appear in the
        // compact notification view.
        val compatButtonActionsIndices = intArrayOf(0, 1)
        // A skip step of 10000 ms makes the notification's skip actions jump 10 seconds.
        val mediaOptions = CastMediaOptions.Builder()
            .setImagePicker(CastImagePicker())
            .setNotificationOptions(
                NotificationOptions.Builder().setActions(buttonActions, compatButtonActionsIndices).setSkipStepMs(10000).build()
            ).build()

        return CastOptions
            .Builder()
            .setReceiverApplicationId("YOUR_CAST_APP_ID")
            .setEnableReconnectionService(true)
            .setStopReceiverApplicationWhenEndingSession(true)
            .setCastMediaOptions(mediaOptions)
            .setLaunchOptions(LaunchOptions.Builder().setRelaunchIfRunning(false).build())
            .build()
    }

    /**
     * Returning null adds no session providers beyond the default Cast one.
     */
    override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider>? = null

    inner class CastImagePicker : ImagePicker() {

        override fun onPickImage(mediaMetadata: MediaMetadata?, hints: ImageHints): WebImage? =

            if (mediaMetadata != null && !mediaMetadata.images.orEmpty().isNullOrEmpty()) {
                // Takes the final entry; with three images the index is 3 - 1 = 2.
                mediaMetadata.images[mediaMetadata.images.orEmpty().size - 1]
            } else {
                // Missing metadata or an empty image list leaves the Cast UI without an image.
                null
            }
    }
}
