/*
 * Composable wrappers for the player controls. TitleLambda draws the title text in a fixed-height
 * box and adds edge gradients when the content overflows. PosterImageLambda forwards to
 * composePosterImage with the interaction source it receives.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls

import androidx.compose.animation.n_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ch.srf.android.audioplayer.compose.MarqueeGradient
import ch.srf.android.player.composePosterImage
import i1.E_2
import java.net.URL

/**
 * Title of the current item; fading edges are drawn on both sides when the text is wider than the
 * available width.
 */
class TitleLambda(
    private val screenWidth: Dp,
    private val episodeImageUrl: State<E_2?>,
) {
    @Composable
    operator fun invoke(currentMaxWidth: Dp) {
        // The fixed 22dp height keeps both gradients the same height as the title row.
        Box(Modifier.height(22.dp)) {
            // The fallback is used when the state value or any link of the chain is null.
            titleText(
                episodeImageUrl.value?.d?.a?.toString()
                    ?: "",
                androidx.compose.foundation.g_2.g()
            )
            // Example: with screenWidth 360.dp, a maxWidth of 400.dp draws both fades and 360.dp
            // draws none.
            if (currentMaxWidth > screenWidth) {
                // This fades from the surface color into transparency at the start edge, so
                // overflowing text blends into the background.
                MarqueeGradient(
                    Modifier.align(Alignment.CenterStart),
                    listOf(
                        MaterialTheme.colorScheme.surface,
                        Color.Transparent
                    )
                )
                // Mirrors the start gradient so the end edge fades the same way.
                MarqueeGradient(
                    Modifier.align(Alignment.CenterEnd),
                    listOf(
                        Color.Transparent,
                        MaterialTheme.colorScheme.surface
                    )
                )
            }
        }
    }
}

/**
 * Poster image content shown inside an animation scope.
 */
class PosterImageLambda(private val posterUrl: URL, private val calibrationPixels: Float) {
    @Composable
    operator fun invoke(interactionSource: n_2) {
        // The interaction source is passed through unchanged.
        composePosterImage(posterUrl, calibrationPixels, interactionSource)
    }
}
