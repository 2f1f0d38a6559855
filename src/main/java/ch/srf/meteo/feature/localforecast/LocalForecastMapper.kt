/*
 * Wraps a flow collector: each incoming weather location becomes a local-forecast location and is
 * emitted to the wrapped collector. A null location is forwarded as null. Daily forecasts are cut
 * to a window from midnight today to seven days later, each with that date's three-hourly
 * rainfall, and each day in the window maps to a daily index. The hourly view joins hourly
 * forecasts from the current hour with three-hourly ones further out, plus a lookup from hour to
 * index. The current instant comes from the context.
 */
package ch.srf.meteo.feature.localforecast

import kotlinx.coroutines.flow.FlowCollector
import timezone.TimeZoneCalculationContext
import app.weather.WeatherLocation
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit

class LocalForecastMapper(
    private val upstream: FlowCollector<LocalForecastWeatherLocation?>,
    private val context: TimeZoneCalculationContext,
) : FlowCollector<WeatherLocation?> {

    override suspend fun emit(value: WeatherLocation?) {
        val result = value?.let {
            val now = OffsetDateTime.now(context.now)
            // Destructuring depends on the component order: daily, then three-hourly, then hourly.
            val (daily, threeHourly, hourly) = it.forecast

            // With no daily forecasts, the daily view is two empty maps.
            val dailyData = daily.firstOrNull()?.let {
                val lastDayForecast = daily.lastOrNull() ?: it

                // Sorting before grouping keeps each date's rainfall list in time order.
                val rainForecast = threeHourly
                    .sortedBy { it.dateTime }
                    .groupBy { it.dateTime.toLocalDate() }
                    .mapValues {
                        it.value.map { it.rainfallPrediction }
                    }

                // Uses the first daily forecast's offset, which can change the date: 23:30 at
                // +01:00 becomes 00:30 the next day at +02:00, then midnight of that next day.
                val dateFrom = now
                    .withOffsetSameInstant(it.dateTime.offset)
                    .with(LocalTime.MIN) // Start at midnight today

                // Keeps the local clock time but takes the last forecast's offset, so a change of
                // offset inside the window doesn't move the end away from midnight.
                val dateTo = dateFrom
                    .plusDays(7)
                    .withOffsetSameLocal(lastDayForecast.dateTime.offset)

                // associate keys entries by local date, so a later forecast on the same date
                // replaces an earlier one; sorting first keeps the map in time order.
                val dailyForecasts = daily
                    .filter { it.dateTime.isOnOrAfter(dateFrom) && it.dateTime.isOnOrBefore(dateTo) }
                    .sortedBy { it.dateTime }
                    .associate {
                        val day = it.dateTime.toLocalDate()
                        day to LocalForecastDay(
                            forecast = it,
                            threeHourlyRainfallPrediction = rainForecast.getOrDefault(day, emptyList())
                        )
                    }

                // These times are in the same order as the map values, so the indices found below
                // point into that order.
                val dateTimes = dailyForecasts.values.map { it.forecast.dateTime }

                // Days without a matching forecast are left out
                val forecastTimeIndexesByDay = generateSequence(dateFrom) { it.plusDays(1) }
                    .takeWhile { it.isOnOrBefore(dateTo) }
                    .associate { it.toLocalDate() to dateTimes.indexOfClosest(it) }
                    .mapNotNull { (day, index) -> index?.let { day to it } }
                    .toMap()

                DailyForecastData(
                    dailyForecasts,
                    forecastTimeIndexesByDay,
                )
            } ?: DailyForecastData(
                emptyMap<Any, Any>(),
                emptyMap<Any, Any>(),
            )

            // With no hourly forecasts, the hourly view is empty and firstThreeHourIndex is -1.
            val hourlyData = hourly.firstOrNull()?.let { firstHour ->
                val past = now
                    .atZoneSameInstant(firstHour.dateTime.offset)
                    .truncatedTo(ChronoUnit.HOURS)
                    .toOffsetDateTime()

                // LocalTime.MAX gives the last instant of the day, which then moves two days on.
                val futureDate = past
                    .with(LocalTime.MAX)
                    .plusDays(2) // End of the day two days from now

                // This local list hides the hourly parameter, and its size marks where
                // three-hourly entries begin in the joined list.
                val hourly = hourly.sortedBy { it.dateTime }.filter {
                    it.dateTime.isOnOrAfter(past) && it.dateTime.isOnOrBefore(futureDate)
                }

                val farFutureDate = futureDate.plusDays(5) // End of the day one week from now

                // Only entries strictly after the hourly window count, so the two ranges never
                // overlap.
                val threeHourly = threeHourly.sortedBy { it.dateTime }.filter {
                    it.dateTime.isAfter(futureDate) && it.dateTime.isOnOrBefore(farFutureDate)
                }

                // Hourly entries all come before three-hourly ones, so the joined list stays in
                // time order.
                val forecasts = hourly + threeHourly
                // Hour keys are local date-times, so the offset is dropped from the lookup.
                val dateTimes = forecasts.map { it.dateTime }

                // Hours without a matching forecast are left out
                val forecastTimeIndexesByHour = generateSequence(past) { it.plusHours(1) }
                    .takeWhile { it.isOnOrBefore(farFutureDate) }
                    .associate { it.toLocalDateTime() to dateTimes.indexOfClosest(it) }
                    .mapNotNull { (hour, index) -> index?.let { hour to it } }
                    .toMap()

                // With 58 hourly entries, the first three-hourly entry is at index 58. If there
                // are no three-hourly entries, that index equals the list size.
                HourlyForecastData(
                    forecasts = forecasts,
                    indexByHour = forecastTimeIndexesByHour,
                    firstThreeHourIndex = hourly.size,
                )
            } ?: HourlyForecastData(
                forecasts = emptyList(),
                indexByHour = emptyMap(),
                firstThreeHourIndex = -1
            )

            // Copies every other field of the location unchanged; only the forecast is replaced.
            LocalForecastWeatherLocation(
                id = it.id,
                name = it.name,
                description = it.description,
                countryName = it.countryName,
                isFavorite = it.isFavorite,
                warnings = it.warnings,
                coordinates = it.coordinates,
                showInHome = it.showInHome,
                forecast = LocalForecastData(
                    daily = dailyData,
                    hourly = hourlyData,
                ),
                pushInfo = it.pushInfo,
            )
        }
        upstream.emit(result)
    }
}
