/*
 * Parcelable pair of a nullable gallery id and an integer position.
 */
package ch.srf.android.webview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GalleryPosition(val galleryId: String?, val position: Int) : Parcelable
