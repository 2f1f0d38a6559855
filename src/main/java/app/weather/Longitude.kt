/*
 * Parcelable inline wrapper keeping a longitude Double apart from other Double values.
 */
package app.weather

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class Longitude(val value: Double) : Parcelable
