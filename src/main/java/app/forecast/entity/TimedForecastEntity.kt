package app.forecast.entity

/**
 * A forecast row for one point in time, with one temperature (hour and three-hour rows). Written
 * from its implementers, which the tree holds without it.
 */
interface TimedForecastEntity : ForecastEntity {
    val temperature: Int
    val feltTemperature: Int?
}
