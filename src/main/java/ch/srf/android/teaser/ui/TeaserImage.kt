/*
 * Shows a teaser picture that is loaded asynchronously from an optional URI, with one fallback
 * drawable standing in while it loads, when loading fails and when there is no URI.
 */
package ch.srf.android.teaser.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ch.srf.android.teaser.R
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Size
import java.net.URI

@Composable
fun TeaserImage(
    modifier: Modifier = Modifier,
    uri: URI?,
    contentScale: ContentScale = ContentScale.Crop
) {
    val fallback = painterResource(R.drawable.fallback_image_audio_video_1_1)

    val imageRequest = ImageRequest.Builder(LocalContext.current).apply {
        // A null uri gives null data, so AsyncImage shows the fallback painter and makes no
        // request.
        data(uri?.toString())
        crossfade(true)
        // Size.ORIGINAL asks for the image at its own pixel dimensions rather than at the layout's
        // size.
        size(Size.ORIGINAL)
    }.build()

    AsyncImage(
        model = imageRequest,
        contentDescription = stringResource(R.string.thumbnail),
        contentScale = contentScale,
        placeholder = fallback,
        error = fallback,
        fallback = fallback,
        modifier = modifier,
    )
}
