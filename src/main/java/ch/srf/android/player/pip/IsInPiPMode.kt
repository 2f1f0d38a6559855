/*
 * Exposes whether the activity is in picture-in-picture mode as Compose state, so callers
 * recompose when it changes. The initial value is read once from the activity. A listener
 * registered while this is in composition then keeps the value current, and it is removed on
 * disposal.
 */
package ch.srf.android.player.pip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import ch.srf.android.util.getActivity

@Composable
fun rememberIsInPipMode(onPipClosed: () -> Unit = {}): Boolean {
    val context = LocalContext.current
    // Without an activity there is nothing to observe, so this reports false and registers no
    // listener.
    val activity = context.getActivity() ?: return false
    val inPipMode = remember { mutableStateOf(activity.isInPictureInPictureMode) }

    DisposableEffect(activity) {
        val observer = Consumer<PictureInPictureModeChangedInfo> {
            // The state is updated before the lifecycle check, so the returned value follows every
            // change whether or not the callback runs.
            inPipMode.value = it.isInPictureInPictureMode
            // Only notify while the activity is stopped
            if (activity.lifecycle.currentState == Lifecycle.State.CREATED) {
                onPipClosed()
            }
        }
        activity.addOnPictureInPictureModeChangedListener(observer)
        onDispose {
            activity.removeOnPictureInPictureModeChangedListener(observer)
        }
    }
    return inPipMode.value
}
