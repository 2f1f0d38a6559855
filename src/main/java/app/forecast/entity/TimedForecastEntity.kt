package app.forecast.entity

/**
 * A forecast row for one point in time, with one temperature (hour and three-hour rows).
 */
interface TimedForecastEntity : ForecastEntity {
    val temperature: Int
    val feltTemperature: Int?
}
