package app.weather

/**
 * What every screen's location shares: id, name, warnings and push settings.
 */
interface WeatherLocationInfo {
    val id: LocationId
    val name: LocationName
    val warnings: List<WeatherWarning>
    val pushInfo: PushInfo?
}
