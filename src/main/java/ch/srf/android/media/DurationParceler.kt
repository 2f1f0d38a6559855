/*
 * Writes a Duration into a Parcel as one long of whole milliseconds and reads it back, so any
 * sub-millisecond part is lost.
 */
package ch.srf.android.media

import android.os.Parcel
import kotlinx.parcelize.Parceler
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * A parceler for [Duration].
 */
object DurationParceler : Parceler<Duration> {

    override fun create(parcel: Parcel): Duration {
        return parcel.readLong().milliseconds
    }

    override fun Duration.write(parcel: Parcel, flags: Int) {
        parcel.writeLong(inWholeMilliseconds)
    }

}
