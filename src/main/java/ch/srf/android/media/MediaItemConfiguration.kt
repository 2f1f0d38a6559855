/*
 * Models playable audio and video items as a sealed tree of on-demand and livestream
 * configurations, and turns them into Media3 MediaItem objects for the Pillarbox SRGMediaItem
 * builder. toMediaItem checks the URN, maps the environment to an integration layer host, and
 * builds MediaMetadata whose extras Bundle holds the fields Media3 has no slot for. The MediaItem
 * extension properties read those extras back using the private key constants at the end of the
 * file. The writer and the readers must therefore keep the same keys and value types.
 */
package ch.srf.android.media

import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.UrnResource
import java.time.OffsetDateTime
import kotlin.time.Duration
import android.os.Bundle
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import ch.alririo.pillarbox.core.business.SRGMediaItem
import ch.alririo.pillarbox.core.business.integrationlayer.data.isValidMediaUrn
import ch.alririo.pillarbox.core.business.integrationlayer.service.IlHost
import ch.srf.android.media.MediaItemConfiguration.Video
import ch.srf.android.network.PlayNss.PlayAudioNss
import ch.srf.android.network.PlayNss.PlayLivestreamNss
import ch.srf.android.network.PlayNss.PlayVideoNss
import ch.srf.android.network.PlayNss.SwissTxtPlayAudioNss
import ch.srf.android.network.PlayNss.SwissTxtPlayVideoNss
import ch.srf.android.network.SrfNss
import ch.srf.android.network.nss
import ch.srf.android.network.SwissTxtNss.Live
import ch.srf.android.network.SwissTxtNss.Results
import ch.srf.android.network.SwissTxtNss.Special
import ch.srf.android.network.UrnResource.Play
import ch.srf.android.network.UrnResource.Srf
import ch.srf.android.network.UrnResource.SwissTxt
import java.net.URI
import java.net.URL
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Fields shared by every playable item; all implementations are data classes, so equality and copy
 * follow these constructor values.
 */
sealed interface MediaItemConfiguration {
    val urn: UrnResource.Play
    val title: String?
    val artworkUri: String?
    val srfEnvironment: SrfEnvironment

    sealed interface Audio : MediaItemConfiguration {
        /**
         * Also implements the package-level OnDemand interface, which toExtras and applyDuration
         * test to add published date, start offset, show title and duration.
         */
        data class OnDemand(
            override val urn: UrnResource.Play,
            override val title: String?,
            override val artworkUri: String?,
            override val srfEnvironment: SrfEnvironment,
            override val publishedDate: OffsetDateTime? = null,
            override val showTitle: String,
            override val startOffset: Duration = Duration.ZERO,
            override val duration: Duration,
        ) : Audio, ch.srf.android.media.OnDemand

        data class LiveStream(
            override val urn: UrnResource.Play,
            override val title: String,
            override val artworkUri: String?,
            override val srfEnvironment: SrfEnvironment,
        ) : Audio
    }

    sealed interface Video : MediaItemConfiguration {
        /**
         * Only video items carry this; it is stored as its float value and mapped back through
         * AspectRatio.findByValue.
         */
        val aspectRatio: AspectRatio

        data class OnDemand(
            override val urn: UrnResource.Play,
            override val title: String?,
            override val artworkUri: String?,
            override val aspectRatio: AspectRatio,
            override val srfEnvironment: SrfEnvironment,
            override val publishedDate: OffsetDateTime?,
            override val showTitle: String?,
            override val startOffset: Duration = Duration.ZERO,
            override val duration: Duration,
        ) : Video, ch.srf.android.media.OnDemand

        /**
         * Implements Livestream, so a non-null streamStartTime is written to the extras as epoch
         * milliseconds.
         */
        data class LiveStream(
            override val urn: UrnResource.Play,
            override val title: String,
            override val artworkUri: String?,
            override val aspectRatio: AspectRatio,
            override val srfEnvironment: SrfEnvironment,
            override val streamStartTime: OffsetDateTime? = null,
        ) : Video, Livestream
    }
}

fun MediaItemConfiguration.toMediaItem(): MediaItem {
    val urnStr = this.urn.toString()
    // require throws IllegalArgumentException before any item is built when the URN string is not
    // a valid media URN.
    require(urnStr.isValidMediaUrn()) { "URN is not valid." }

    return SRGMediaItem(urnStr) {
        host = this@toMediaItem.srfEnvironment.toIlHost()

        setMediaMetadata(
            this@toMediaItem.toMediaMetadata()
        )
    }
}

/**
 * Gives null when the key is absent instead of getLong's default of zero.
 */
val MediaItem.livestreamStartMs: Long?
    get() = this.mediaMetadata.extras?.takeIf { it.containsKey(MEDIA_METADATA_LIVESTREAM_START) }
        ?.getLong(MEDIA_METADATA_LIVESTREAM_START)

/**
 * Derived only from the video flag, so any item without that flag counts as audio, including items
 * not built here.
 */
val MediaItem.isAudio: Boolean
    get() = !isVideo

/**
 * Missing extras and a missing key both give false.
 */
val MediaItem.isLiveStream: Boolean
    get() = this.mediaMetadata.extras?.getBoolean(MEDIA_METADATA_IS_LIVESTREAM) ?: false

val MediaItem.isVideo: Boolean
    get() = this.mediaMetadata.extras?.getBoolean(MEDIA_METADATA_IS_VIDEO) ?: false

val MediaItem.publishedDate: OffsetDateTime?
    get() = this.mediaMetadata.extras?.getSerializable(MEDIA_METADATA_PUBLISHED_DATE) as OffsetDateTime?

val MediaItem.showTitle: String?
    get() = this.mediaMetadata.extras?.getString(MEDIA_METADATA_SHOW_TITLE)

val MediaItem.title: String?
    get() = this.mediaMetadata.title?.toString()

val MediaItem.imageUrl: URL?
    get() = this.mediaMetadata.artworkUri?.toString()?.let { URL(it) }

/**
 * Parses mediaId as a URI and wraps its nss subtype in the matching UrnResource, then casts the
 * result to Play.
 */
val MediaItem.urn: Play
    get() = when (val nss = URI(mediaId).nss) {
        is SrfNss.Cms,
        is SrfNss.Meteo -> Srf(nss)

        is Results,
        is Live,
        is Special -> SwissTxt(nss)

        is PlayLivestreamNss,
        is PlayVideoNss,
        is PlayAudioNss,
        is SwissTxtPlayVideoNss,
        is SwissTxtPlayAudioNss -> Play(nss)
    } as Play

/** Start offset in milliseconds, or [C.TIME_UNSET] when none is set. */
val MediaItem.startOffset: Long
    get() = (mediaMetadata.extras?.getLong(MEDIA_METADATA_START_OFFSET) ?: 0L).takeIf { it > 0 }
        ?: C.TIME_UNSET

val MediaItem.duration: Duration?
    get() = mediaMetadata.durationMs?.toDuration(DurationUnit.MILLISECONDS)

/**
 * getFloat returns 0 for a missing key, so findByValue is still called unless the extras
 * themselves are null.
 */
val MediaItem.aspectRatio: AspectRatio?
    get() = mediaMetadata.extras?.getFloat(MEDIA_METADATA_ASPECT_RATIO)?.let {
        AspectRatio.findByValue(it)
    }

private fun MediaItemConfiguration.toExtras(): Bundle {
    return Bundle().apply {
        // OnDemand here is the package-level interface that both nested OnDemand data classes
        // implement.
        if (this@toExtras is OnDemand) {
            putSerializable(MEDIA_METADATA_PUBLISHED_DATE, this@toExtras.publishedDate)
            // Stored in whole milliseconds. The startOffset reader turns zero into C.TIME_UNSET,
            // so the default Duration.ZERO reads back as unset, while 30 seconds reads back as
            // 30000.
            putLong(MEDIA_METADATA_START_OFFSET, this@toExtras.startOffset.inWholeMilliseconds)
            putString(MEDIA_METADATA_SHOW_TITLE, this@toExtras.showTitle)
        }

        if (this@toExtras is Livestream) {
            this@toExtras.streamStartTime?.let { livestreamStartTime ->
                putSerializable(MEDIA_METADATA_LIVESTREAM_START, livestreamStartTime.toInstant().toEpochMilli())
            }
        }

        if (this@toExtras is Video) {
            putFloat(MEDIA_METADATA_ASPECT_RATIO, aspectRatio.value)
        }

        // Anything not on-demand is flagged as live, so both LiveStream classes write true and
        // both OnDemand classes write false.
        putBoolean(MEDIA_METADATA_IS_LIVESTREAM, this@toExtras !is OnDemand)
        putBoolean(MEDIA_METADATA_IS_VIDEO, this@toExtras is Video)
    }
}

private fun MediaItemConfiguration.toMediaMetadata(): MediaMetadata {

    // A null from toUriOrNull leaves the artwork unset rather than failing the build.
    return MediaMetadata.Builder()
        .setTitle(title)
        .setArtworkUri(artworkUri?.toUriOrNull())

        .applyDuration(this)

        .setExtras(
            toExtras()
        ).build()
}

/**
 * A when used as an expression must be exhaustive, so adding an SrfEnvironment value makes this
 * fail to compile until it gets a host.
 */
private fun SrfEnvironment.toIlHost(): IlHost = when (this) {
    SrfEnvironment.Int -> IlHost.STAGE
    SrfEnvironment.Dev -> IlHost.TEST
    SrfEnvironment.Prod -> IlHost.PROD
}

private fun MediaMetadata.Builder.applyDuration(configuration: MediaItemConfiguration): MediaMetadata.Builder = apply {
    // Only on-demand items get a duration; livestreams leave durationMs unset, so
    // MediaItem.duration returns null for them.
    if (configuration is OnDemand) {
        setDurationMs(configuration.duration.inWholeMilliseconds)
    }
}

/**
 * Keys shared by toExtras and the MediaItem readers. Changing a value here stops the readers from
 * finding data stored under the old key.
 */
private const val MEDIA_METADATA_PUBLISHED_DATE = "MEDIA_METADATA_PUSBLISHED_DATE"
private const val MEDIA_METADATA_IS_LIVESTREAM = "MEDIA_METADATA_IS_LIVESTREAM"
private const val MEDIA_METADATA_LIVESTREAM_START = "MEDIA_METADATA_LIVESTREAM_START"
private const val MEDIA_METADATA_START_OFFSET = "MEDIA_METADATA_START_OFFSET"
private const val MEDIA_METADATA_IS_VIDEO = "MEDIA_METADATA_IS_VIDEO"
private const val MEDIA_METADATA_ASPECT_RATIO = "MEDIA_METADATA_ASPECT_RATIO"
private const val MEDIA_METADATA_SHOW_TITLE = "MEDIA_METADATA_SHOW_TITLE"
