/*
 * Shows a poster loaded asynchronously with Coil inside a box of the given aspect ratio, cropping
 * the image to fill it. A bundled drawable picked from the ratio is shown while loading, when
 * loading fails, and as the fallback when url is null.
 */
package ch.srf.android.player

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import ch.srf.android.media.AspectRatio
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Size
import java.net.URL

@Composable
fun PosterImage(
    url: URL?,
    aspectRatio: AspectRatio,
    modifier: Modifier = Modifier
) {
    val placeholder = getPlaceholder(aspectRatio)
    // Size.ORIGINAL decodes at the image's own pixel size instead of the laid-out size.
    val model = ImageRequest.Builder(LocalContext.current)
        .data(url?.toString())
        .crossfade(true)
        .placeholder(placeholder)
        .error(placeholder)
        .fallback(placeholder)
        .size(Size.ORIGINAL)
        .build()

    // Crop fills the box shaped below by aspectRatio, which also selects the placeholder.
    AsyncImage(
        model = model,
        contentDescription = stringResource(PlayerResources.string.poster_image),
        modifier = modifier
            .aspectRatio(aspectRatio.value),
        contentScale = ContentScale.Crop
    )
}

/**
 * Only 1:1 and 4:5 have their own drawables; 16:9 and every other ratio get the 16:9 one.
 */
private fun getPlaceholder(aspectRatio: AspectRatio) =
    when (aspectRatio) {
        AspectRatio.R_1_1 -> PlayerResources.drawable.fallback_image_audio_video_1_1
        AspectRatio.R_4_5 -> PlayerResources.drawable.fallback_image_video_4_5
        else -> PlayerResources.drawable.fallback_image_video_16_9
    }
