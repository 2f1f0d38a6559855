/*
 * Wraps the long description string as its own type, distinct from the short form.
 */
package app.weather

@JvmInline
value class DescriptionLong(
    val value: String,
)
