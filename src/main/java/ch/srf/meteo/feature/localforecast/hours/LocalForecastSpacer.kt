/*
 * Names the spacer rows whose measured heights each hour cell reports.
 */
package ch.srf.meteo.feature.localforecast.hours

enum class LocalForecastSpacer {
	DayHeadersTop,
	Wind,
	FreshSnow,
	LegendBottom
}
