/*
 * Formats a Location's latitude and longitude as strings with exactly three fraction digits, or
 * four when higher precision is requested.
 */
package ch.srf.meteo.util

import android.location.Location

import java.text.NumberFormat
import java.util.Locale

data class FormattedLocation(
    val latitude: String,
    val longitude: String,
)

fun Location.formatRounded(higherPrecision: Boolean = false): FormattedLocation {
    return FormattedLocation(
        formatRounded(latitude, higherPrecision),
        formatRounded(longitude, higherPrecision),
    )
}

private fun formatRounded(x: Double, higherPrecision: Boolean): String {
    val fractionDigits = if (higherPrecision) 4 else 3
    // Locale.US keeps a dot as the decimal separator whatever the device locale. Min and max are
    // equal, so 47.37689 becomes "47.377", or "47.3769" with higher precision, and 8 becomes
    // "8.000".
    return NumberFormat.getNumberInstance(Locale.US).apply {
        minimumFractionDigits = fractionDigits
        maximumFractionDigits = fractionDigits
    }.format(x)
}
