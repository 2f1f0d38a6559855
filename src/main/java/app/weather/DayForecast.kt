/*
 * Bundles one day's weather symbol, rainfall, temperature, wind and sun outlook, stamped with a
 * date and time that carry an offset.
 */
package app.weather

import java.time.OffsetDateTime

data class DayForecast(
    val dateTime: OffsetDateTime,
    val symbolCode: SymbolCode,
    val rainfallPrediction: RainfallInfo,
    val temperaturePrediction: TemperaturePrediction,
    val windPrediction: WindPrediction,
    val sunPrediction: SunPrediction,
)
