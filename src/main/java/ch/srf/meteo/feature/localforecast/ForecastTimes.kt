package ch.srf.meteo.feature.localforecast

import java.time.OffsetDateTime

// Time comparisons for LocalForecastMapper.

internal fun OffsetDateTime.isOnOrAfter(other: OffsetDateTime): Boolean = !isBefore(other)

internal fun OffsetDateTime.isOnOrBefore(other: OffsetDateTime): Boolean = !isAfter(other)

/** Index of the time nearest to [time] (the earlier one on a tie), or null for an empty list. */
internal fun List<OffsetDateTime>.indexOfClosest(time: OffsetDateTime): Int? =
    indices.minByOrNull { kotlin.math.abs(java.time.Duration.between(this[it], time).toMinutes()) }
