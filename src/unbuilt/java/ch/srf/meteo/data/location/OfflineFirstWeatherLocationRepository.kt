package ch.srf.meteo.data.location

import app.alarm.createAlarmRegion
import app.database.LocationEntity
import app.distance.DistanceCalculator
import app.geo.GeoPoint
import app.weather.Coordinates
import app.weather.Description
import app.weather.Distance
import app.weather.SearchItem

private suspend inline fun OfflineFirstWeatherLocationRepository.lastViewedSearchItems(
    list: List<LocationEntity>,
    currentLocationPoint: GeoPoint?,
): List<SearchItem> {
    // Keeps the order of the given entities, one item per entity; an empty list gives an empty
    // list.
    return list.map { location ->
        val point = location.geoPoint
        // Distances are only known when the current location is available
        val distanceCalculator = currentLocationPoint?.let { DistanceCalculator(it) }
        // Descriptions are set only when both the short and long texts exist; either one alone
        // yields null.
        SearchItem(
            id = location.id,
            name = location.name,
            countryName = location.countryName,
            coordinates = Coordinates(point.latitude, point.longitude),
            alarmRegion = createAlarmRegion(location.alarmLat, location.alarmLon),
            descriptions = if (location.shortDescription != null && location.longDescription != null) Description(location.shortDescription, location.longDescription) else null,
            distance = distanceCalculator?.let { Distance(it.distanceTo(point)) },
            favoredAt = location.favoredAt
        )
    }
}
