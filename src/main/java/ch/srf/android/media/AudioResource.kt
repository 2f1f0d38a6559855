/*
 * Models audio as either a live stream or an on-demand episode, each implementing Parcelable by
 * hand. Each type's writeToParcel and its CREATOR must handle the same fields in the same order.
 * URI and URL go through Java serialization, titles through their own creators, and durations
 * through DurationParceler.
 */
package ch.srf.android.media

import android.os.Parcel
import android.os.Parcelable
import java.net.URI
import java.net.URL
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

sealed interface AudioResource : AudioVideoResource {
    data class Live(
        override val uri: URI,
        override val title: MediaTitle,
        override val imageUrl: URL?
    ) : AudioResource, Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Live> {
                // Reads uri, title, then imageUrl, matching the write order; the nullable cast
                // lets a null imageUrl round-trip.
                override fun createFromParcel(parcel: Parcel) = Live(
                    uri = parcel.readSerializable() as URI,
                    title = MediaTitle.CREATOR.createFromParcel(parcel),
                    imageUrl = parcel.readSerializable() as URL?
                )

                override fun newArray(size: Int) = arrayOfNulls<Live>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeSerializable(uri)
            title.writeToParcel(this, flags)
            writeSerializable(imageUrl)
        }
    }

    data class OnDemand(
        override val uri: URI,
        override val title: MediaTitle,
        override val imageUrl: URL?,
        val showTitle: MediaShowTitle,
        val startOffset: Duration = 0.seconds,
        val duration: Duration
    ) : AudioResource, Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<OnDemand> {
                // Reads uri, title, imageUrl, showTitle, startOffset, then duration; both
                // durations share one format, so swapping them goes unnoticed.
                override fun createFromParcel(parcel: Parcel) = OnDemand(
                    uri = parcel.readSerializable() as URI,
                    title = MediaTitle.CREATOR.createFromParcel(parcel),
                    imageUrl = parcel.readSerializable() as URL?,
                    showTitle = MediaShowTitle.CREATOR.createFromParcel(parcel),
                    startOffset = DurationParceler.create(parcel),
                    duration = DurationParceler.create(parcel)
                )

                override fun newArray(size: Int) = arrayOfNulls<OnDemand>(size)
            }
        }

        override fun describeContents() = 0

        /**
         * The explicit Unit keeps the override's type fixed whatever the final with block returns.
         */
        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
            writeSerializable(uri)
            title.writeToParcel(this, flags)
            writeSerializable(imageUrl)
            showTitle.writeToParcel(this, flags)
            // with(DurationParceler) brings its write extension for Duration into scope.
            with(DurationParceler) { startOffset.write(dest, flags) }
            with(DurationParceler) { duration.write(dest, flags) }
        }
    }
}
