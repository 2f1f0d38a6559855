/*
 * Latitude and longitude pair that Android can parcel, since both typed parts are Parcelable too.
 */
package app.weather

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Coordinates(
    val lat: Latitude,
    val lon: Longitude,
) : Parcelable
