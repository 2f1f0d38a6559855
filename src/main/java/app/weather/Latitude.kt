/*
 * Wraps a latitude Double as a Parcelable type, so that Coordinates can be parcelled too.
 */
package app.weather

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@JvmInline
@Parcelize
value class Latitude(
    val value: Double,
) : Parcelable
