/*
 * Builds a share link for a play resource on the IO dispatcher. It picks a video or audio redirect
 * path on cmsHost and sends one request without following redirects. It then rebuilds the link
 * from the Location header, and falls back to the unresolved redirect link on any exception.
 */
package ch.srf.android.network

import android.net.Uri
import androidx.core.net.toUri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL

suspend fun UrnResource.Play.getShareUri(cmsHost: String): Uri = withContext(Dispatchers.IO) {
    val shareUrl = when (getPlayContentType()) {
        // Only VIDEO embeds the receiver's full string; audio and any other type use nss.id alone.
        PlayContentType.VIDEO -> "https://%s/play/tv/redirect/detail/${this@getShareUri}"
        else -> "https://%s/redirect/byaudioid/" + nss.id

    }
    val shareUri = shareUrl.format(cmsHost).toUri()

    // Read the redirect target without following it; fall back to the redirect URL on any failure
    try {
        val connection = URL(shareUri.toString()).openConnection() as? HttpURLConnection

        connection?.instanceFollowRedirects = false
        val redirectUrl = try {
            connection?.getHeaderField("Location")
        } finally {
            connection?.disconnect()
        }

        redirectUrl?.let { "https://$cmsHost$it".toUri() }
            ?: throw IllegalStateException("Unable to transform URL")
    } catch (e: Exception) {
        shareUri
    }
}
