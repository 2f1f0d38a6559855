/*
 * Models video sources as two parcelable variants, live and on-demand, each adding an aspect ratio
 * to the shared audio-video fields.
 */
package ch.srf.android.media

import android.os.Parcelable
import java.net.URI
import java.net.URL
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith

sealed interface VideoResource : AudioVideoResource {

    val aspectRatio: AspectRatio

    @Parcelize
    data class Live(
        override val uri: URI,
        override val title: MediaTitle,
        override val imageUrl: URL?,
        override val aspectRatio: AspectRatio
    ) : VideoResource, Parcelable

    /**
     * Duration fields are parcelled via DurationParceler; since startOffset defaults to zero yet
     * precedes duration, omitting it requires naming the following arguments.
     */
    @Parcelize
    data class OnDemand(
        override val uri: URI,
        override val title: MediaTitle,
        override val imageUrl: URL?,
        val showTitle: MediaShowTitle,
        val startOffset: @WriteWith<DurationParceler> Duration = 0.seconds,
        val duration: @WriteWith<DurationParceler> Duration,
        override val aspectRatio: AspectRatio
    ) : VideoResource, Parcelable
}
