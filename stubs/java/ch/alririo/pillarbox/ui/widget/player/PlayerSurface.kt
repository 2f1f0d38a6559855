// Stand-in for the Pillarbox player SDK (not served): a Compose surface showing a Player's video,
// a SurfaceView (or TextureView) kept at the video's aspect ratio, with an overlay slot.
package ch.alririo.pillarbox.ui.widget.player

import android.view.SurfaceView
import android.view.TextureView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import ch.alririo.pillarbox.ui.ScaleMode

@Composable
fun PlayerSurface(
    player: Player?,
    modifier: Modifier = Modifier,
    scaleMode: ScaleMode = ScaleMode.Fit,
    defaultAspectRatio: Float? = null,
    displayDebugView: Boolean = false,
    surfaceType: SurfaceType = SurfaceType.Surface,
    overlay: @Composable BoxScope.() -> Unit = {},
) {
    // displayDebugView is never read in this stub, so passing true changes nothing, whereas
    // Pillarbox's PlayerSurface draws debug information over the surface when it is true.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        val size = player?.videoSize
        val ratio = if (size != null && size.width > 0 && size.height > 0) {
            size.width * size.pixelWidthHeightRatio / size.height
        } else {
            defaultAspectRatio
        }
        val surfaceModifier = if (ratio != null && ratio > 0f && scaleMode != ScaleMode.Fill) {
            Modifier.aspectRatio(ratio, matchHeightConstraintsFirst = scaleMode == ScaleMode.Crop)
        } else {
            Modifier.fillMaxSize()
        }
        AndroidView(
            modifier = surfaceModifier,
            factory = { context ->
                if (surfaceType == SurfaceType.Texture) TextureView(context) else SurfaceView(context)
            },
            update = { view ->
                when (view) {
                    is SurfaceView -> player?.setVideoSurfaceView(view)
                    is TextureView -> player?.setVideoTextureView(view)
                }
            },
        )
        DisposableEffect(player) { onDispose { player?.clearVideoSurface() } }
        Box(Modifier.matchParentSize()) { overlay() }
    }
}
