/*
 * Carries the same fields as HourForecastEntity and implements the same interface, so both types
 * can be handled as TimedForecastEntity.
 */
package app.forecast.entity

import java.time.OffsetDateTime

/**
 * Because this is a separate data class, an instance never equals an HourForecastEntity, even one
 * holding identical values.
 */
data class ThreeHourForecastEntity(
    val id: Int,
    val locationId: String,
    val dateTime: OffsetDateTime,
    val symbolCode: Int,
    val sunMinPercentage: Float,
    override val rainfallProbability: Int,
    override val rainfallTotal: Float,
    override val windSpeed: Int,
    override val gustWindSpeed: Int,
    override val windDirection: Int,
    override val temperature: Int,
    override val feltTemperature: Int?,
    val freshSnow: Int?,
) : TimedForecastEntity
