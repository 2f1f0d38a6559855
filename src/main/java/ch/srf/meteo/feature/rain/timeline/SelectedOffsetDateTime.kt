/*
 * Wraps one offset date-time so it gets data-class equality and copy.
 */
package ch.srf.meteo.feature.rain.timeline

import java.time.OffsetDateTime

data class SelectedOffsetDateTime(val value: OffsetDateTime)
