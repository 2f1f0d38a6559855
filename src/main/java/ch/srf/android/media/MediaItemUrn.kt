package ch.srf.android.media

import androidx.media3.common.MediaItem
import ch.srf.android.network.UrnResource
import ch.srf.android.network.toUrnResource
import java.net.URI

/**
 * The URN of a media item (used by the home teasers' playing check): the app's
 * media items carry their URN as media id (toMediaItem); null when the id is no URN.
 */
fun MediaItem.getUrn(): UrnResource? = runCatching { URI(mediaId).toUrnResource() }.getOrNull()
