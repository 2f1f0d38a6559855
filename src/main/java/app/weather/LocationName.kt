package app.weather

/**
 * Type-safe location name.
 */
@JvmInline
value class LocationName(val value: String)
