/*
 * Describes one weather warning: its id, the period it is valid for, its type and priority from
 * the location model, and its title and paragraph text.
 */
package app.weather

import validity.ValidityPeriod
import ch.srf.meteo.data.location.model.WeatherWarningPriority
import ch.srf.meteo.data.location.model.WeatherWarningType

data class WeatherWarning(
    val id: WeatherWarningId,
    val validFor: ValidityPeriod,
    val type: WeatherWarningType,
    val priority: WeatherWarningPriority,
    val title: WeatherWarningTitle,
    val paragraph: WeatherWarningParagraph,
)
