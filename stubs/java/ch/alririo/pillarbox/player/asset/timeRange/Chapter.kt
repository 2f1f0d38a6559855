// Stand-in for the Pillarbox player SDK (not served): a chapter of a media, kept in the media
// metadata extras.
package ch.alririo.pillarbox.player.asset.timeRange

import android.os.Parcel
import android.os.Parcelable
import androidx.media3.common.MediaMetadata

class Chapter(val id: String, val start: Long, val end: Long, val mediaMetadata: MediaMetadata) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeLong(start)
        dest.writeLong(end)
        dest.writeBundle(mediaMetadata.toBundle())
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Chapter> {
            override fun createFromParcel(source: Parcel) = Chapter(
                source.readString().orEmpty(),
                source.readLong(),
                source.readLong(),
                MediaMetadata.fromBundle(source.readBundle(Chapter::class.java.classLoader) ?: android.os.Bundle()),
            )

            override fun newArray(size: Int) = arrayOfNulls<Chapter>(size)
        }
    }
}
