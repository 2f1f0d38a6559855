/*
 * Turns the server's warning, forecast-week and geolocation models into the database rows stored
 * for a location and into search items. toWeatherData fills the four row lists of one WeatherData,
 * toLocationEntity builds the location row itself, and toSearchItem builds what the search list
 * shows. The functions share no state and may be called in any order.
 */
package ch.srf.meteo.data.location

import app.forecast.entity.DayForecastEntity
import app.forecast.entity.HourForecastEntity
import app.forecast.entity.ThreeHourForecastEntity
import ch.srf.meteo.data.meteo.model.MeteoForecastPointWeek
import ch.srf.meteo.data.meteo.model.MeteoGeolocation
import ch.srf.meteo.data.meteo.model.MeteoWarning
import ch.srf.meteo.data.source.db.location.LocationCoordinates
import ch.srf.meteo.data.source.db.location.LocationEntity
import ch.srf.meteo.data.source.db.location.WeatherData
import ch.srf.meteo.data.source.db.warning.WarningEntity
import ch.srf.meteo.data.warning.WarningsPush
import java.time.Instant

/**
 * The rows stored for one location from the server's warnings and forecast week; forecast rows
 * take the forecast's geolocation id, and ids 0 let the database number them.
 */
fun toWeatherData(warnings: List<MeteoWarning>, week: MeteoForecastPointWeek): WeatherData {
    // Every day, three-hour and hour row takes this one id, so the whole week is filed under the
    // location the week names. Warnings are not tied to it; they keep their own region id.
    val locationId = week.geolocation.id
    return WeatherData(
        days = week.days.map {
            DayForecastEntity(0, locationId, it.dateTime, it.symbolCode, it.PROBPCP_PERCENT, it.RRR_MM, it.FF_KMH,
                it.FX_KMH, it.DD_DEG, it.SUNSET, it.SUNRISE, it.SUN_H, it.TX_C, it.TN_C)
        },
        threeHours = week.threeHours.map {
            // SUN_MIN becomes a Float to fit the entity; the hour rows below are mapped the same
            // way, field for field.
            ThreeHourForecastEntity(0, locationId, it.dateTime, it.symbolCode, it.SUN_MIN.toFloat(), it.PROBPCP_PERCENT,
                it.RRR_MM, it.FF_KMH, it.FX_KMH, it.DD_DEG, it.TTT_C, it.TTTFEEL_C, it.FRESHSNOW_MM)
        },
        hours = week.hours.map {
            HourForecastEntity(0, locationId, it.dateTime, it.symbolCode, it.SUN_MIN.toFloat(), it.PROBPCP_PERCENT,
                it.RRR_MM, it.FF_KMH, it.FX_KMH, it.DD_DEG, it.TTT_C, it.TTTFEEL_C, it.FRESHSNOW_MM)
        },
        warnings = warnings.map {
            // Warnings keep the server's id rather than 0, so the same warning arriving again has
            // the same key.
            WarningEntity(it.id, it.regionId, it.title, it.start, it.end, it.priority, it.type, it.paragraph)
        },
    )
}

/**
 * The location row of a geolocation, updated at [updatedAt]; a place without a warning region
 * gets no push setting.
 */
fun MeteoGeolocation.toLocationEntity(updatedAt: Instant, push: WarningsPush): LocationEntity {
    // Only the first name is used. With an empty list, name is null, so the row takes defaultName
    // and has no descriptions or country.
    val name = geolocationNames.firstOrNull()
    // A region id that is missing or not an integer (for example "abc") becomes null, which also
    // leaves warningsPush null below.
    val regionId = alarmRegionId?.toIntOrNull()
    return LocationEntity(
        id = id,
        alarmRegionId = regionId,
        alarmRegionName = alarmRegionName,
        name = name?.name ?: defaultName,
        descriptionShort = name?.descriptionShort,
        descriptionLong = name?.descriptionLong,
        countryName = name?.country,
        dataUpdatedAt = updatedAt,
        favoredAt = null,
        showInHome = false,
        warningsPush = if (regionId == null) null else push,
        rank = null,
        coordinates = LocationCoordinates(lat.toDouble(), lon.toDouble()),
    )
}

/** A search result for this name of [geolocation]; no distance or favourite time yet. */
fun ch.srf.meteo.data.meteo.model.MeteoGeolocationName.toSearchItem(geolocation: MeteoGeolocation) = app.weather.SearchItem(
    app.weather.LocationId(geolocation.id),
    app.weather.LocationName(name),
    regions.regionOf(geolocation.alarmRegionId, geolocation.alarmRegionName),
    app.weather.Description(app.weather.DescriptionShort(descriptionShort), app.weather.DescriptionLong(descriptionLong)),
    country?.let { app.weather.CountryName(it) },
    app.weather.Coordinates(app.weather.Latitude(geolocation.lat.toDouble()), app.weather.Longitude(geolocation.lon.toDouble())),
    null,
    null,
)
