package app.weather

/**
 * Distance of a search result to the current location, in whole kilometres.
 */
@JvmInline
value class Distance(val value: Int)
