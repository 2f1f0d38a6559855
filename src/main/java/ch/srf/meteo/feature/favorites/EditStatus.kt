/*
 * Defines the states of the favorites edit UI (dragged, clicked, off, or tied to one location) and
 * makes each one Parcelable so it can be written and restored. The three singletons write one
 * marker int and return their own instance when read. Location writes and reads its LocationId as
 * a nested parcelable.
 */
package ch.srf.meteo.feature.favorites

import android.os.Parcel
import android.os.Parcelable
import app.weather.LocationId

/*
* Parcelable implementation for the Edit Status
* */
sealed interface EditStatus : Parcelable {
    data object OnDragged : EditStatus {
        override fun describeContents(): Int {
            return 0;
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The value is only a marker. createFromParcel reads it back and ignores it, so writes
            // and reads must stay paired at one int each.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<OnDragged> = object : Parcelable.Creator<OnDragged> {
            override fun createFromParcel(`in`: Parcel): OnDragged {
                // Reading the marker keeps the parcel's read position in line with what
                // writeToParcel wrote. The singleton itself is returned, so identity checks still
                // hold after restore.
                `in`.readInt()
                return OnDragged
            }

            override fun newArray(size: Int): Array<OnDragged?> {
                return arrayOfNulls<OnDragged>(size)
            }
        }
    }

    data object OnClicked : EditStatus {
        override fun describeContents(): Int {
            return 0;
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<OnClicked> = object : Parcelable.Creator<OnClicked> {
            override fun createFromParcel(`in`: Parcel): OnClicked {
                `in`.readInt()
                return OnClicked
            }

            override fun newArray(size: Int): Array<OnClicked?> {
                return arrayOfNulls<OnClicked>(size)
            }
        }
    }

    data object Off : EditStatus {
        override fun describeContents(): Int {
            return 0;
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Off> = object : Parcelable.Creator<Off> {
            override fun createFromParcel(`in`: Parcel): Off {
                `in`.readInt()
                return Off
            }

            override fun newArray(size: Int): Array<Off?> {
                return arrayOfNulls<Off>(size)
            }
        }
    }

    data class Location(val locationId: LocationId) : EditStatus {
        override fun describeContents(): Int {
            return 0;
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The flags are passed through unchanged to the nested LocationId.
            dest.writeParcelable(locationId, flags)
        }

        /**
         * Naming the companion CREATOR turns it into the static CREATOR field that Android looks
         * up for Location.
         */
        companion object CREATOR : Parcelable.Creator<Location> {
            override fun createFromParcel(parcel: Parcel): Location {
                // Reads with Location's class loader so that LocationId can be resolved. The cast
                // requires a non-null LocationId in the parcel.
                return Location(parcel.readParcelable<LocationId>(Location::class.java.classLoader) as LocationId)
            }

            override fun newArray(size: Int): Array<Location?> {
                return arrayOfNulls(size)
            }
        }

    }

}
