/*
 * Declares the closed set of events a web view screen can emit, each case carrying only the data
 * its handler needs. The type is a sealed interface whose cases are data objects and data classes,
 * so consumers can branch over every case with one when expression. PageMetaData alone also
 * implements Parcelable by hand: writeToParcel writes its three fields in a fixed order and
 * CREATOR reads them back in that same order.
 */
package ch.srf.android.webview

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.webkit.ValueCallback
import android.webkit.WebChromeClient

import ch.srf.android.media.ImageResource
import ch.srf.android.network.UrnResource
import ch.srf.android.tracking.mapp.MappMetaData
import ch.srf.android.tracking.service.MappEventData
import ch.srf.android.tracking.service.UdpEventData

import androidx.media3.common.MediaItem

/**
 * Because the interface is sealed, a when over WebViewEvent without an else branch must name every
 * case, so adding a case makes such expressions fail to compile until they handle it.
 */
sealed interface WebViewEvent {
  data object Reload : WebViewEvent

  data object OpenProfile : WebViewEvent

  data class OpenLink(val destination: Uri) : WebViewEvent

  data class OpenLandingPage(
    val urn: UrnResource.Srf,
    val title: LandingPageTitle,
    val anchor: Anchor? = null,
  ) : WebViewEvent

  data class OpenArticle(val urn: UrnResource.Srf, val anchor: Anchor? = null) : WebViewEvent

  data class OpenLiveCenter(val urn: UrnResource.SwissTxt) : WebViewEvent

  data class PlayVideo(val urn: UrnResource.Play, val videoResource: MediaItem) : WebViewEvent

  data class PlayVideoLivestream(val urn: UrnResource.Play, val videoResource: MediaItem) :
    WebViewEvent

  data class PlayAudio(val urn: UrnResource.Play, val audioResource: MediaItem) : WebViewEvent

  data class PlayAudioLivestream(val urn: UrnResource.Play, val audioResource: MediaItem) :
    WebViewEvent

  data class StopMedia(val urn: UrnResource.Play) : WebViewEvent

  data class PlayHighlight(val urn: UrnResource.Play, val startTime: Long) : WebViewEvent

  /**
   * Both fields are nullable, so handlers of this event must cope with either one being absent.
   */
  data class ChooseFile(
    val filePathCallback: ValueCallback<Array<Uri>>?,
    val fileChooserParams: WebChromeClient.FileChooserParams?,
  ) : WebViewEvent

  data class BridgeError(val throwable: Throwable) : WebViewEvent

  data class RequestAuthentication(val clientId: String) : WebViewEvent

  data class RequestLogout(val clientIds: List<String>) : WebViewEvent

  data class OpenImageGallery(
    val galleryId: String?,
    val selectedImagePosition: Int,
    val images: List<ImageResource>,
  ) : WebViewEvent

  data class Mapp(val data: MappEventData) : WebViewEvent

  data class Udp(val data: UdpEventData) : WebViewEvent

  data class PageMetaData(
    val urlLike: String,
    val subscriptionLists: List<String> = emptyList(),
    val mapp: MappMetaData,
  ) : Parcelable, WebViewEvent {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
      return 0
    }

    /**
     * This write order is the wire format: createFromParcel reads urlLike, then subscriptionLists,
     * then mapp, so any reorder or new field must change both sides together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(urlLike)
      dest.writeStringList(subscriptionLists)
      dest.writeParcelable(mapp, flags)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<PageMetaData> =
        object : Parcelable.Creator<PageMetaData> {
          // Every read is forced with !!, so a parcel holding a null string, list or metadata
          // throws NullPointerException instead of yielding a partly filled object.
          override fun createFromParcel(parcel: Parcel): PageMetaData {
            return PageMetaData(
              parcel.readString()!!,
              parcel.createStringArrayList()!!,
              parcel.readParcelable<MappMetaData>(PageMetaData::class.java.classLoader)!!,
            )
          }

          // Parcel uses this when unmarshalling arrays, and each slot starts as null.
          override fun newArray(size: Int): Array<PageMetaData?> = arrayOfNulls(size)
        }
    }
  }

  data class SwipeableInViewport(val visible: Boolean) : WebViewEvent
}
