package app.weather

import java.time.LocalTime
import duration.Durations

/**
 * Sunrise and sunset are clock times only, with no date or zone attached.
 */
data class SunPrediction(
    val sunshineHours: Durations,
    val sunriseAt: LocalTime,
    val sunsetAt: LocalTime,
)
