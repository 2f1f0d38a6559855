/*
 * Wraps a media title as an inline value class parceled as one string; Live and OnDemand both
 * embed it.
 */
package ch.srf.android.media

import android.os.Parcel
import android.os.Parcelable

@JvmInline
value class MediaTitle(val value: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaTitle> {
            // The !! throws if the slot read is null rather than building an empty title.
            override fun createFromParcel(parcel: Parcel) = MediaTitle(parcel.readString()!!)
            override fun newArray(size: Int): Array<out MediaTitle?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }
}
