// Stand-in for the Pillarbox player SDK (not served): a Media3 MediaItem for a media URN, whose
// uri is the integration layer's media composition address of that URN.
package ch.alririo.pillarbox.core.business

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import ch.alririo.pillarbox.core.business.integrationlayer.service.IlHost
import ch.alririo.pillarbox.core.business.integrationlayer.service.Vector

class SRGMediaItemBuilder internal constructor(private val urn: String) {
    var host: IlHost = IlHost.PROD
    var vector: Vector = Vector.MOBILE
    private var mediaMetadata: MediaMetadata = MediaMetadata.EMPTY

    fun setMediaMetadata(mediaMetadata: MediaMetadata) {
        this.mediaMetadata = mediaMetadata
    }

    internal fun build(): MediaItem = MediaItem.Builder()
        .setMediaId(urn)
        .setUri(mediaCompositionUri(host, urn, vector))
        .setMediaMetadata(mediaMetadata)
        .build()
}

fun SRGMediaItem(urn: String, block: SRGMediaItemBuilder.() -> Unit = {}): MediaItem =
    SRGMediaItemBuilder(urn).apply(block).build()

internal const val MEDIA_COMPOSITION_PATH = "integrationlayer/2.1/mediaComposition/byUrn/"

internal fun mediaCompositionUri(host: IlHost, urn: String, vector: Vector): String =
    host.baseUrl.toString().trimEnd('/') + "/" + MEDIA_COMPOSITION_PATH + urn + "?vector=" + vector.name
