/*
 * Keeps the activity's picture-in-picture parameters in line with the video. An effect pushes the
 * aspect ratio whenever it changes. The returned callback takes layout coordinates and pushes
 * their window bounds as the source rect hint for the transition.
 */
package ch.srf.android.player.pip

import android.app.PictureInPictureParams
import android.content.Context
import android.graphics.Rect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.toAndroidRectF
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import ch.srf.android.media.AspectRatio
import ch.srf.android.media.toRational
import ch.srf.android.util.getActivity

@Composable
fun registerPipRect(context: Context, aspectRatio: AspectRatio?): (LayoutCoordinates) -> Unit {
    // Keyed on aspectRatio, so each new value is applied; a null value leaves the params
    // untouched.
    LaunchedEffect(aspectRatio) {
        if (aspectRatio != null) {
            context.getActivity()?.setPictureInPictureParams(
                PictureInPictureParams.Builder().apply {
                    setAspectRatio(aspectRatio.toRational())
                }.build()
            )
        }
    }

    // Remembered per context, so the same lambda instance survives recompositions.
    return remember(context) {
        { layoutCoordinates: LayoutCoordinates ->
            val bounds = Rect()
            // roundOut expands the bounds to whole pixels, so 10.2 to 99.7 becomes 10 to 100.
            layoutCoordinates.boundsInWindow().toAndroidRectF().roundOut(bounds)
            // Zero-area bounds, for example before layout or when clipped out of the window, are
            // skipped.
            if (!bounds.isEmpty) {
                context.getActivity()?.setPictureInPictureParams(
                    PictureInPictureParams.Builder()
                        .setSourceRectHint(bounds)
                        .build()
                )
            }
        }
    }
}
