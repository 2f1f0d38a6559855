/*
 * Wraps a warning's id string in a distinct inline type.
 */
package app.weather

@JvmInline
value class WeatherWarningId(val value: String)
