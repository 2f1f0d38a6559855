/*
 * Common parcelable contract for media: stream URI, title, optional image URL.
 */
package ch.srf.android.media

import android.os.Parcelable
import java.net.URI
import java.net.URL

sealed interface AudioVideoResource : Parcelable {
    val uri: URI
    val title: MediaTitle

    val imageUrl: URL?
}
