/*
 * Sunshine total as a Kotlin Duration, plus sunrise and sunset as local times with no zone.
 */
package app.weather

import java.time.LocalTime
import kotlin.time.Duration

data class SunPrediction(
    val sunshineHours: Duration,
    val sunriseAt: LocalTime,
    val sunsetAt: LocalTime,
)
