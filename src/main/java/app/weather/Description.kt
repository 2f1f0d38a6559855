/*
 * Groups a short and a long description text as one value.
 */
package app.weather

data class Description(
    val short: DescriptionShort,
    val long: DescriptionLong,
)
