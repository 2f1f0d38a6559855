package app.weather

/**
 * Lowest and highest temperature of a day, in whole degrees Celsius.
 */
data class TemperaturePrediction(
    val min: Int,
    val max: Int,
)
