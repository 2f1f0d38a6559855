package ch.srf.meteo.feature.favorites

import app.weather.DayForecast
import app.weather.RainfallInfo

/*
* FavoriteForecast is a data class that holds a forecast for a single day and a list of rainfall predictions
* */
data class FavoriteForecast(
    val day: DayForecast,
    val rainfallPrediction: List<RainfallInfo>
)
