/*
 * Search result for a place: id, name and coordinates, plus optional region, description, country,
 * favourite time and distance.
 */
package app.weather

import java.time.Instant

data class SearchItem(
    val id: LocationId,
    val name: LocationName,
    val alarmRegion: AlarmRegion?,
    val description: Description?,
    val countryName: CountryName?,
    val coordinates: Coordinates,
    /** the datetime the item has been favored */
    val favoredAt: Instant?,
    val distanceToCurrent: Distance?,
) : LocationItem
