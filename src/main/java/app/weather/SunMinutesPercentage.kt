package app.weather

/**
 * Share of an hour with sunshine, in percent.
 */
@JvmInline
value class SunMinutesPercentage(val value: Int)
