package ch.srf.meteo.feature.home.article

/**
 * Effekt-Funktion, die die Daten im ViewModel für das Datum lädt, sofern Jahr, Monat und Tag gesetzt sind.
 */
suspend fun fetchDateEffect(
    year: String?,
    month: String?,
    day: String?,
    viewModel: WeatherForecastViewModel,
) {
    // If any date part is null, nothing is fetched. The strings are passed on without validation.
    if (year != null && month != null && day != null) {
        viewModel.fetchDataForDate(year, month, day)
    }
}
