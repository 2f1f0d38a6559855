/*
 * Holds a location's forecast with sunrise, sunset, sun hours and a temperature range; its
 * rainfall and wind values override ForecastEntity members.
 */
package app.forecast.entity

import java.time.OffsetDateTime

/**
 * The generated equals, hashCode and copy cover every constructor property, id included.
 */
data class DayForecastEntity(
    val id: Int,
    val locationId: String,
    val dateTime: OffsetDateTime,
    val symbolCode: Int,
    override val rainfallProbability: Int,
    override val rainfallTotal: Float,
    override val windSpeed: Int,
    override val gustWindSpeed: Int,
    override val windDirection: Int,
    val sunsetAt: OffsetDateTime,
    val sunriseAt: OffsetDateTime,
    val sunHours: Int,
    val temperatureMax: Int,
    val temperatureMin: Int,
) : ForecastEntity
