package ch.srf.android.media

import ch.srf.android.network.SrfEnvironment
import ch.srf.android.network.UrnResource
import java.time.OffsetDateTime
import kotlin.time.Duration

/**
 * Sealed, so a when over these types is exhaustive and a new subtype must be handled everywhere.
 */
sealed interface MediaItemConfiguration {
    val urn: UrnResource.Play
    /**
     * Only the on-demand types allow null; both live stream types declare it non-null.
     */
    val title: String?
    val artworkUri: String?
    val srfEnvironment: SrfEnvironment

    sealed interface Audio : MediaItemConfiguration {
        /**
         * showTitle is required here but nullable on video; publishedDate and startOffset have
         * defaults, so callers may omit them.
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

        /**
         * Title narrows to non-null here. Unlike the video live stream, this type does not
         * implement Livestream, so it carries no stream start time.
         */
        data class LiveStream(
            override val urn: UrnResource.Play,
            override val title: String,
            override val artworkUri: String?,
            override val srfEnvironment: SrfEnvironment,
        ) : Audio
    }

    sealed interface Video : MediaItemConfiguration {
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
