/*
 * Wraps a country name string as its own type, distinct from other strings.
 */
package app.weather

@JvmInline
value class CountryName(
    val value: String,
)
