/*
 * Groups wind speed, gust speed and direction, each held in its own typed wrapper.
 */
package app.weather

data class WindPrediction(
    val speed: WindSpeed,
    val gustSpeed: GustSpeed,
    val direction: WindDirection,
)
