// Stand-in for the Pillarbox player SDK (not served): resolves a media URN item through the
// integration layer (its media composition) and plays the first resource with Media3, with the
// chapter's VTT subtitles side-loaded as text tracks.
package ch.alririo.pillarbox.core.business.integrationlayer.service

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.Timeline
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.source.CompositeMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.upstream.Allocator
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import ch.alririo.pillarbox.core.business.HttpResultException
import ch.alririo.pillarbox.core.business.MEDIA_COMPOSITION_PATH
import ch.alririo.pillarbox.core.business.exception.BlockReasonException
import ch.alririo.pillarbox.core.business.integrationlayer.data.MediaComposition
import ch.alririo.pillarbox.core.business.integrationlayer.data.isValidMediaUrn
import ch.alririo.pillarbox.core.business.mediaCompositionUri
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.datetime.Instant

class UrnMediaSourceFactory(
    context: Context,
    private val ilHost: IlHost,
    dataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(context),
) : MediaSource.Factory {
    private val defaultFactory = DefaultMediaSourceFactory(dataSourceFactory)

    override fun setDrmSessionManagerProvider(drmSessionManagerProvider: DrmSessionManagerProvider): MediaSource.Factory =
        apply { defaultFactory.setDrmSessionManagerProvider(drmSessionManagerProvider) }

    override fun setLoadErrorHandlingPolicy(loadErrorHandlingPolicy: LoadErrorHandlingPolicy): MediaSource.Factory =
        apply { defaultFactory.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy) }

    override fun getSupportedTypes(): IntArray = defaultFactory.supportedTypes

    override fun createMediaSource(mediaItem: MediaItem): MediaSource {
        val uri = mediaItem.localConfiguration?.uri?.toString()
        return when {
            uri != null && uri.contains(MEDIA_COMPOSITION_PATH) -> UrnMediaSource(mediaItem, URL(uri), defaultFactory)
            uri == null && mediaItem.mediaId.isValidMediaUrn() ->
                UrnMediaSource(mediaItem, URL(mediaCompositionUri(ilHost, mediaItem.mediaId, Vector.MOBILE)), defaultFactory)
            else -> defaultFactory.createMediaSource(mediaItem)
        }
    }
}

/**
 * Loads the media composition when prepared (on the playback thread), then hands the resolved item
 * to [factory]. A failed load is reported through [maybeThrowSourceInfoRefreshError].
 */
private class UrnMediaSource(
    private var mediaItem: MediaItem,
    private val compositionUrl: URL,
    private val factory: MediaSource.Factory,
) : CompositeMediaSource<Unit>() {
    private var child: MediaSource? = null
    private var pendingError: IOException? = null

    override fun getMediaItem(): MediaItem = mediaItem

    override fun prepareSourceInternal(mediaTransferListener: TransferListener?) {
        super.prepareSourceInternal(mediaTransferListener)
        try {
            val resolved = resolve()
            mediaItem = resolved
            val source = factory.createMediaSource(resolved)
            child = source
            prepareChildSource(Unit, source)
        } catch (e: IOException) {
            pendingError = e
        }
    }

    private fun resolve(): MediaItem {
        val connection = compositionUrl.openConnection() as HttpURLConnection
        try {
            val code = connection.responseCode
            if (code !in 200..299) throw HttpResultException("$code ${connection.responseMessage.orEmpty()}")
            val composition = MediaComposition.fromJson(connection.inputStream.bufferedReader().readText())
            val chapter = composition.mainChapter ?: throw IOException("No chapter")
            if (chapter.blockReason == "STARTDATE" && chapter.validFrom != null) {
                throw BlockReasonException.StartDate(Instant.parse(chapter.validFrom))
            }
            chapter.blockReason?.let { throw BlockReasonException(it) }
            // The first listed resource is played as it is, whatever its streaming type or
            // protection, while the Pillarbox SDK picks a resource it can play from the chapter's
            // list.
            val resource = chapter.resourceList.firstOrNull() ?: throw IOException("No resource")
            val metadata = mediaItem.mediaMetadata.buildUpon()
            if (mediaItem.mediaMetadata.title == null) metadata.setTitle(chapter.title)
            if (mediaItem.mediaMetadata.artworkUri == null) {
                chapter.imageUrl?.let { metadata.setArtworkUri(android.net.Uri.parse(it)) }
            }
            val subtitles = chapter.subtitleList.filter { it.format == "VTT" }.map {
                MediaItem.SubtitleConfiguration.Builder(android.net.Uri.parse(URL(compositionUrl, it.url).toString()))
                    .setMimeType(MimeTypes.TEXT_VTT)
                    .setLanguage(it.locale)
                    .setLabel(it.language)
                    .build()
            }
            return mediaItem.buildUpon()
                .setUri(URL(compositionUrl, resource.url).toString())
                .setMimeType(resource.mimeType)
                .setSubtitleConfigurations(subtitles)
                .setMediaMetadata(metadata.build())
                .build()
        } finally {
            connection.disconnect()
        }
    }

    override fun maybeThrowSourceInfoRefreshError() {
        pendingError?.let { throw it }
        super.maybeThrowSourceInfoRefreshError()
    }

    override fun onChildSourceInfoRefreshed(childSourceId: Unit, mediaSource: MediaSource, newTimeline: Timeline) {
        refreshSourceInfo(newTimeline)
    }

    override fun createPeriod(id: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long): MediaPeriod =
        child!!.createPeriod(id, allocator, startPositionUs)

    override fun releasePeriod(mediaPeriod: MediaPeriod) {
        child!!.releasePeriod(mediaPeriod)
    }

    override fun releaseSourceInternal() {
        super.releaseSourceInternal()
        child = null
        pendingError = null
    }
}
