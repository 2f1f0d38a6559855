/*
 * Wraps an image source string as an inline value class that parcels as a single string.
 */
package ch.srf.android.media

import android.os.Parcel
import android.os.Parcelable

@JvmInline
value class ImageSource(val value: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageSource> {
            // The !! throws if the slot read is null; writeToParcel writes the non-null value.
            override fun createFromParcel(parcel: Parcel) = ImageSource(parcel.readString()!!)
            override fun newArray(size: Int): Array<out ImageSource?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }
}
