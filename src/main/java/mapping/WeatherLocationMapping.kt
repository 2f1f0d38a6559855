/*
 * Turns a stored location row, together with its day, three-hour, hour and warning rows, into the
 * app's WeatherLocation, wrapping raw columns in their value types. Each forecast list is sorted
 * by dateTime here, so the model does not depend on the order in which the database returns rows.
 * Three-hour and hour rows share one converter through TimedForecastEntity. Each caller passes in
 * the time, symbol, sun share and fresh snow from its own entity.
 */
package mapping

import app.forecast.entity.DayForecastEntity
import app.forecast.entity.TimedForecastEntity
import app.weather.ActualTemperature
import app.weather.AlarmRegion
import app.weather.AlarmRegionId
import app.weather.AlarmRegionName
import app.weather.Coordinates
import app.weather.CountryName
import app.weather.CurrentTemperature
import app.weather.DayForecast
import app.weather.Description
import app.weather.DescriptionLong
import app.weather.DescriptionShort
import app.weather.FeltTemperature
import app.weather.FreshSnow
import app.weather.GustSpeed
import app.weather.HourlyForecast
import app.weather.Latitude
import app.weather.LocationForecast
import app.weather.LocationId
import app.weather.LocationName
import app.weather.Longitude
import app.weather.PushInfo
import app.weather.RainfallInfo
import app.weather.SunMinutesPercentage
import app.weather.SunPrediction
import app.weather.SymbolCode
import app.weather.TemperaturePrediction
import app.weather.WeatherLocation
import app.weather.WeatherWarning
import app.weather.WeatherWarningId
import app.weather.WeatherWarningParagraph
import app.weather.WeatherWarningTitle
import app.weather.WindDirection
import app.weather.WindPrediction
import app.weather.WindSpeed
import app.forecast.entity.HourForecastEntity
import app.forecast.entity.ThreeHourForecastEntity
import ch.srf.meteo.data.location.model.WeatherWarningPriority
import ch.srf.meteo.data.location.model.WeatherWarningType
import ch.srf.meteo.data.source.db.location.LocationWithForecasts
import ch.srf.meteo.data.source.db.warning.WarningEntity
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import java.time.OffsetDateTime
import validity.ValidityPeriod

/** A stored location with its forecast and warning rows as the app's [WeatherLocation]. */
fun LocationWithForecasts.asWeatherLocation(): WeatherLocation {
    // A region exists only when both the id and the name columns are set; a row with just one of
    // them gets no region.
    val region = location.alarmRegionId?.let { id ->
        location.alarmRegionName?.let { AlarmRegion(AlarmRegionId(id), AlarmRegionName(it)) }
    }
    // Several fields are all or nothing. pushInfo needs both a region and a warningsPush setting,
    // and description needs both the short and the long text; otherwise each is null. A location
    // counts as a favourite exactly when favoredAt is set.
    return WeatherLocation(
        id = LocationId(location.id),
        name = LocationName(location.name),
        countryName = location.countryName?.let(::CountryName),
        warnings = warnings.mapNotNull { it.asWeatherWarning() },
        pushInfo = region?.let { r -> location.warningsPush?.let { PushInfo(it, r) } },
        description = location.descriptionShort?.let { short ->
            location.descriptionLong?.let { Description(DescriptionShort(short), DescriptionLong(it)) }
        },
        isFavorite = location.favoredAt != null,
        forecast = LocationForecast(
            daily = dayForecasts.sortedBy { it.dateTime }.map { it.asDayForecast() },
            threeHourly = threeHourForecasts.sortedBy { it.dateTime }.map { it.asHourlyForecast(it.dateTime, it.symbolCode, it.sunMinPercentage, it.freshSnow) },
            hourly = hourForecasts.sortedBy { it.dateTime }.map { it.asHourlyForecast(it.dateTime, it.symbolCode, it.sunMinPercentage, it.freshSnow) },
        ),
        dataUpdatedAt = location.dataUpdatedAt,
        coordinates = Coordinates(Latitude(location.coordinates.lat), Longitude(location.coordinates.lon)),
        showInHome = location.showInHome,
        rank = location.rank,
    )
}

/**
 * Sunrise and sunset keep only their time of day, and sunHours becomes a Duration counted in
 * hours.
 */
private fun DayForecastEntity.asDayForecast() = DayForecast(
    dateTime = dateTime,
    symbolCode = SymbolCode(symbolCode),
    rainfallPrediction = RainfallInfo(rainfallTotal, rainfallProbability),
    temperaturePrediction = TemperaturePrediction(temperatureMin, temperatureMax),
    windPrediction = WindPrediction(WindSpeed(windSpeed), GustSpeed(gustWindSpeed), WindDirection(windDirection)),
    sunPrediction = SunPrediction(sunHours.toDuration(DurationUnit.HOURS), sunriseAt.toLocalTime(), sunsetAt.toLocalTime()),
)

/**
 * Felt temperature and fresh snow stay null when they are missing, and fresh snow is widened to
 * Float. The sun share is truncated to Int, so 42.9 becomes 42.
 */
private fun TimedForecastEntity.asHourlyForecast(dateTime: OffsetDateTime, symbolCode: Int, sunMinPercentage: Float, freshSnow: Int?) =
    HourlyForecast(
        dateTime = dateTime,
        symbolCode = SymbolCode(symbolCode),
        rainfallPrediction = RainfallInfo(rainfallTotal, rainfallProbability),
        currentTemperature = CurrentTemperature(ActualTemperature(temperature), feltTemperature?.let(::FeltTemperature)),
        windPrediction = WindPrediction(WindSpeed(windSpeed), GustSpeed(gustWindSpeed), WindDirection(windDirection)),
        freshSnow = freshSnow?.let { FreshSnow(it.toFloat()) },
        sunMinutesPercentage = SunMinutesPercentage(sunMinPercentage.toInt()),
    )

// A warning of a type or priority the app does not know is left out.
private fun WarningEntity.asWeatherWarning(): WeatherWarning? {
    // The stored type and priority are matched against each enum's value, and the first equal
    // entry wins. With no match the warning is dropped instead of failing the whole location, and
    // mapNotNull removes the null.
    val warningType = WeatherWarningType.entries.firstOrNull { it.value == type } ?: return null
    val warningPriority = WeatherWarningPriority.entries.firstOrNull { it.value == priority } ?: return null
    // startsAt and endsAt are combined into one ValidityPeriod.
    return WeatherWarning(
        WeatherWarningId(id), ValidityPeriod(startsAt, endsAt), warningType, warningPriority,
        WeatherWarningTitle(title), WeatherWarningParagraph(paragraph),
    )
}
