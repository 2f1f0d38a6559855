/*
 * Makes the activity enter picture-in-picture when the user leaves it, but only while enabled.
 * Below Android S it listens for the user-leave hint and enters picture-in-picture itself. From S
 * on it sets the platform's auto-enter flag instead and resets that flag to false when this leaves
 * composition.
 */
package ch.srf.android.player.pip

import android.app.PictureInPictureParams
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import ch.srf.android.util.getActivity

/**
 * Called by (soft) explicitly pressing 'Home' or using gestures.
 */
@Composable
fun PipModeOnLeave(enabled: Boolean) {
    val context = LocalContext.current
    // setAutoEnterEnabled exists only from API 31 (S), which is why there are two paths.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
        DisposableEffect(context, enabled) {
            val onUserLeaveBehavior = Runnable {
                if (enabled) {
                    context.getActivity()?.enterPictureInPictureMode(PictureInPictureParams.Builder().build())
                }
            }
            context.getActivity()?.addOnUserLeaveHintListener(onUserLeaveBehavior)
            onDispose {
                context.getActivity()?.removeOnUserLeaveHintListener(onUserLeaveBehavior)
            }
        }
    } else {
        // Keyed on enabled, so toggling it disposes the old effect, which writes false, before the
        // new value is written.
        DisposableEffect(enabled) {
            context.getActivity()?.setPictureInPictureParams(
                PictureInPictureParams.Builder().setAutoEnterEnabled(enabled).build()
            )
            onDispose {
                context.getActivity()?.setPictureInPictureParams(
                    PictureInPictureParams.Builder().setAutoEnterEnabled(false).build()
                )
            }
        }
    }
}
