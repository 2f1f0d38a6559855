/*
 * Wraps a warning's title text in a distinct inline type.
 */
package app.weather

@JvmInline
value class WeatherWarningTitle(val value: String)
