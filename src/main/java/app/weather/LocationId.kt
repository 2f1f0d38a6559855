package app.weather

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Type-safe identifier for a location / place.
 */
@Parcelize
@JvmInline
value class LocationId(val value: String) : Parcelable
