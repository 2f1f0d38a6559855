package app.forecast.entity

/**
 * Values every stored forecast row has (day, three-hour and hour rows). Written from its
 * implementers, which the tree holds without it.
 */
interface ForecastEntity {
    val rainfallProbability: Int
    val rainfallTotal: Float
    val windSpeed: Int
    val gustWindSpeed: Int
    val windDirection: Int
}
