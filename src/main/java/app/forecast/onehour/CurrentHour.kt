/*
 * Holds the moment that hourly entries are compared against as the current hour.
 */
package app.forecast.onehour

import java.time.OffsetDateTime

data class CurrentHour(
  val dateTime: OffsetDateTime,
)
