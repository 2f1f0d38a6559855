/*
 * Holds a location's timed forecast; its rainfall, wind, temperature and felt temperature values
 * override TimedForecastEntity members.
 */
package app.forecast.entity

import java.time.OffsetDateTime

/**
 * feltTemperature and freshSnow are nullable, so readers must handle a missing value.
 */
data class HourForecastEntity(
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
