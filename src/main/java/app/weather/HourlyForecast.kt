/*
 * Describes one forecast hour: weather symbol, rainfall, temperature, wind and sunshine share,
 * with fresh snow allowed to be null, stamped with an offset date and time.
 */
package app.weather

import java.time.OffsetDateTime

data class HourlyForecast(
    val dateTime: OffsetDateTime,
    val symbolCode: SymbolCode,
    val rainfallPrediction: RainfallInfo,
    val currentTemperature: CurrentTemperature,
    val windPrediction: WindPrediction,
    val freshSnow: FreshSnow?,
    val sunMinutesPercentage: SunMinutesPercentage,
)
