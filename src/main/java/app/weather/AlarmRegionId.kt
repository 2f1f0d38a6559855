/*
 * Wraps an Int region id as a distinct type that Android can parcel.
 */
package app.weather

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@JvmInline
@Parcelize
value class AlarmRegionId(
    val value: Int,
) : Parcelable
