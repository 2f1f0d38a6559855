package app.weather

/**
 * Rainfall of a forecast period: the total in millimetres and the probability in percent.
 */
data class RainfallInfo(
    val total: Float,
    val probability: Int,
)
