package format

/** A whole number followed by a unit suffix ("21°"). */
fun formatWithSuffix(value: Int, suffix: String): String = "$value$suffix"
