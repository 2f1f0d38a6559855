/*
 * Makes the settings-type enum parcelable by writing each constant as its name and restoring it
 * with a name lookup.
 */
package ch.srf.meteo.enums

import android.os.Parcel
import android.os.Parcelable

/**
 * Types of the settings openable in the settings activity.
 */
enum class EOpenSettingsType : Parcelable {
    /**
     * The general app settings
     */
    APP,

    /**
     * The location settings
     */
    LOCATION;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EOpenSettingsType> = object : Parcelable.Creator<EOpenSettingsType> {
            override fun createFromParcel(parcel: Parcel): EOpenSettingsType {
                // valueOf throws for a name that matches no constant, and a null string fails the
                // non-null assertion, so the writer and reader must stay paired.
                return EOpenSettingsType.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<EOpenSettingsType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
