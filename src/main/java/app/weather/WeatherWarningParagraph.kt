/*
 * Wraps one paragraph of a warning's text in a distinct inline type.
 */
package app.weather

@JvmInline
value class WeatherWarningParagraph(val value: String)
