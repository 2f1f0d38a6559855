/*
 * Pairs the actual temperature with a felt temperature that may be null.
 */
package app.weather

data class CurrentTemperature(
    val actual: ActualTemperature,
    val felt: FeltTemperature?,
)
