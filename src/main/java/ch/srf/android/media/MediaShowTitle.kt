/*
 * Wraps a show title as an inline value class parceled as one string, so OnDemand can embed it
 * directly in its own parcel.
 */
package ch.srf.android.media

import android.os.Parcel
import android.os.Parcelable

@JvmInline
value class MediaShowTitle(val value: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaShowTitle> {
            // The !! throws if the slot read is null, so reads must stay aligned with writes.
            override fun createFromParcel(parcel: Parcel) = MediaShowTitle(parcel.readString()!!)
            override fun newArray(size: Int): Array<out MediaShowTitle?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }
}
