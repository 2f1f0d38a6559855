package app.forecast.widget

import ch.srf.meteo.proto.gen.HourlyWeatherWarningIconInfo

/**
 * Holds a header's optional warning icon info and its min/max temperature bitmaps, with fixed dp
 * paddings used when measuring height.
 */
data class LocationDetailHeaderData(
    val weatherWarningIconInfo: HourlyWeatherWarningIconInfo?,
    val minMaxTemperatureBitmap: MinMaxTempBitmap
) {
    val horizontalPadding = 16f
    val verticalPadding = 8f
}
