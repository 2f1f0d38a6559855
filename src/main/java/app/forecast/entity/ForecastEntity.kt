package app.forecast.entity

/**
 * Values every stored forecast row has (day, three-hour and hour rows).
 */
interface ForecastEntity {
    val rainfallProbability: Int
    val rainfallTotal: Float
    val windSpeed: Int
    val gustWindSpeed: Int
    val windDirection: Int
}
