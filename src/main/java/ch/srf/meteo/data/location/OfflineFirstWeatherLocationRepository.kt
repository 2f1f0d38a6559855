/*
 * Keeps weather locations in a local database and refreshes them from remote geolocation, warnings
 * and forecast services. Locations found remotely become SearchItems, then LocationEntity rows via
 * add, and their warnings and week forecast are written by updateData together with a refresh
 * time. Flows for the current location and the favorites pass updateAllIfOutdated as the callback
 * to their mapping step, and that method refreshes every stored location only when some data is
 * older than 15 minutes. updateAll first deletes expired locations, then refreshes the favorites
 * and the current location one after another.
 */
package ch.srf.meteo.data.location

import ch.srf.android.network.NetworkListener
import ch.srf.meteo.data.source.db.CurrentLocationSource
import ch.srf.meteo.data.source.db.SetDataUpdatedAt
import ch.srf.meteo.data.source.db.SetLocationFavorite
import ch.srf.meteo.data.source.db.SetPushSetting
import ch.srf.meteo.data.source.db.WeatherLocationDao
import ch.srf.meteo.data.source.db.location.LocationCoordinates
import ch.srf.meteo.data.source.db.location.LocationEntity
import ch.srf.meteo.data.source.db.location.LocationWithForecasts
import ch.srf.meteo.data.source.db.location.WeatherData
import ch.srf.meteo.data.warning.WarningsPush
import app.weather.Coordinates
import app.weather.Distance
import app.weather.LocationId
import app.weather.CountryName
import app.weather.Description
import app.weather.DescriptionLong
import app.weather.DescriptionShort
import app.weather.Latitude
import app.weather.LocationItem
import app.weather.LocationName
import app.weather.Longitude
import app.weather.PushInfo
import geo.DistanceCalculator
import mapping.asWeatherLocation
import regions.regionOf
import retention.shouldDeleteLocation
import java.time.Clock
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.weather.SearchItem

/**
 * Ties the current-location store to the database: the store holds which location is current,
 * while the location rows and their forecasts live in the database.
 */
class OfflineFirstWeatherLocationRepository(
    val clock: Clock,
    val database: WeatherLocationDao,
    val store: CurrentLocationSource,
    val reporter: NetworkListener,
    val remote: RestGeoLocationRepository,
    val warnings: WarningsRepository,
    val forecastFetcher: RestForecastRepository,
) {

    /**
     * Tracks the location held in the store; updateAllIfOutdated is the callback given to
     * toWeatherLocation.
     */
    val current = store
        .observeLocation()
        .toWeatherLocation(clock) { updateAllIfOutdated() }

    /**
     * Same as current, but for the favorites list from the database.
     */
    val favorites = database
        .observeFavorites()
        .toWeatherLocations(clock) { updateAllIfOutdated() }

    /**
     * Items are re-emitted whenever the current coordinates change; they give the distances.
     */
    val lastViewedSearchItems =
        combine(
            database.lastViewedSearchItemsFlow(),
            store.observeLocation().map { it?.location?.coordinates }.distinctUntilChanged(),
        ) { items, point -> lastViewedSearchItems(items, point) }

    /**
     * Looks up a location remotely, stores it as a row, loads its data and returns the stored row;
     * the row is read back whether updateData reported success or failure.
     */
    suspend fun fetch(locationId: String): LocationWithForecasts? {
        val location = remote.fetchGeoLocation(locationId)
        // Any remote result other than LocationFound yields null, and nothing is written.
        if (location !is LocationFound) return null
        val currentCoordinates = store
            .observeLocation()
            .map { it?.location?.coordinates }
            .distinctUntilChanged()
            .firstOrNull()
        val geolocation = location.geolocation ?: return null
        // Throws IllegalArgumentException when the remote location has no names.
        val name = requireNotNull(geolocation.geolocationNames.firstOrNull())
        // Null when no current location is known, so the distance below also stays null.
        val distanceCalculator = currentCoordinates?.let { DistanceCalculator(it) }
        val searchLocation = SearchItem(
            LocationId(geolocation.id),
            LocationName(name.name),
            regionOf(geolocation.alarmRegionId, geolocation.alarmRegionName),
            Description(DescriptionShort(name.descriptionShort), DescriptionLong(name.descriptionLong)),
            name.country?.let(::CountryName),
            Coordinates(Latitude(geolocation.lat.toDouble()), Longitude(geolocation.lon.toDouble())),
            null,
            distanceCalculator?.let {
                // Distance runs from the current coordinates to the fetched location's lat and
                // lon, both converted to Double.
                Distance(
                    it.distanceTo(
                        LocationCoordinates(geolocation.lat.toDouble(), geolocation.lon.toDouble())
                    )
                )
            },
        )
        // The row has to exist before updateData writes its refresh time and weather data.
        add(searchLocation)

        // One clock reading serves as the refresh time for this location.
        val updateDate = Instant.now(clock)

        return updateData(locationId, updateDate)
            ?.let { database.observeLocation(locationId).first() }
    }

    /**
     * Inserts or replaces a location row built from a search item; it starts hidden from home and
     * without a refresh time, so the first outdated check ignores it.
     */
    suspend fun add(geolocation: LocationItem) {

        // The rank comes from the database's current count, so a new row goes after the existing
        // ones.
        val favoriteRank = database.insertCurrentCount()
        // Throws ClassCastException for any LocationItem that is not a SearchItem.
        val searchLocation = geolocation as SearchItem
        val region = searchLocation.alarmRegion
        val names = searchLocation.description
        val coordinates = searchLocation.coordinates
        // Warnings push is set to OFF only when the item has an alarm region; otherwise it stays
        // null.
        val location = LocationEntity(
            searchLocation.id.value,
            region?.id?.value,
            region?.name?.value,
            searchLocation.name.value,
            names?.short?.value,
            names?.long?.value,
            searchLocation.countryName?.value,
            dataUpdatedAt = null,
            favoredAt = searchLocation.favoredAt,
            showInHome = false,
            warningsPush = if (region == null) null else WarningsPush.OFF,
            rank = favoriteRank,
            coordinates = LocationCoordinates(coordinates.lat.value, coordinates.lon.value),
        )
        database.upsert(location)
    }

    /**
     * Deletes locations whose retention check says they are expired, along with their forecasts
     * and warnings, but never the current location.
     */
    suspend fun cleanupOutdatedLocations() {
        val currentLocation = store.observeLocation().firstOrNull()?.location?.id
        database.outdatedLocations().forEach { item ->
            item?.let {
                val reference = item.location
                // The clock is read again for each item, so a long list is checked against
                // slightly later times.
                if (reference.shouldDeleteLocation(Instant.now(clock)) && reference.id != currentLocation) {
                    database.deleteLocationWithWeatherData(
                        reference.id,
                        WeatherData(
                            item.dayForecasts,
                            item.threeHourForecasts,
                            item.hourForecasts,
                            item.warnings
                        )
                    )
                }
            }
        }
    }

    /**
     * Watches a stored location; when the row is missing, it is fetched remotely and stored, and
     * the result can still be null if the lookup fails.
     */
    fun get(locationId: String) =
        database
            .observeLocation(locationId)
            .map { it ?: fetch(locationId) }
            .toWeatherLocation(clock) { updateAllIfOutdated() }


    /**
     * Reads the current location once; null when the store holds none.
     */
    suspend fun getCurrentOneShot() =
        store
            .observeLocation()
            .firstOrNull()
            ?.asWeatherLocation()

    /**
     * Runs the remote search once and re-emits its results whenever the current coordinates or the
     * stored locations change; duplicates are dropped by equality.
     */
    fun search(query: String): Flow<List<SearchItem>> {
        return combine(
            flow { emit(remote.search(query)) },
            store.observeLocation().map { it?.location?.coordinates }.distinctUntilChanged(),
            database.observeLocations().map { locations -> locations.associateBy { it.id } },
            ::produceSearchItems,
        )
            .map { items -> items.distinct() }
            .catch { reporter.report(it) }
    }

    private fun produceSearchItems(
        results: List<SearchItem>,
        coordinates: LocationCoordinates?,
        locations: Map<String, LocationEntity>,
    ): List<SearchItem> = results

    /**
     * Makes the location at the given coordinates current, reusing the stored row when there is
     * one.
     */
    suspend fun setCurrent(coordinates: Coordinates) {
            val result = remote.fetchGeoLocation(coordinates)
            if (result !is LocationFound) return
            val geolocation = result.geolocation ?: return
            // A known location only needs its data refreshed; the update result is ignored here.
            if (database.isPersisted(geolocation.id)) {
                store.preferences
                    .setCurrentLocationId(geolocation.id)
                updateData(
                    geolocation.id,
                    Instant.now(clock)
                )
                return
            }
            // A new location needs both warnings and a forecast; if either fetch fails, nothing is
            // stored and the current location stays unchanged.
            val warningsResult = when (val fetched = warnings.fetchWarnings(geolocation.id)) {
                is WarningsSuccess -> fetched
                else -> return
            }
            val forecastWeek = when (val fetched = forecastFetcher.fetchForecastWeek(geolocation.id)) {
                is LocationSuccess -> fetched
                else -> return
            }
            // The row and its data are inserted before the preference points to them, so the
            // current id never names a missing row.
            database.insertCurrent(
                geolocation.toLocationEntity(Instant.now(clock), WarningsPush.OFF),
                toWeatherData(warningsResult.warnings, forecastWeek.forecastPoint)
            )
            store.preferences
                .setCurrentLocationId(geolocation.id)
    }

    /**
     * Removes a location from the favorites, ranks the remaining ones again and can switch off its
     * push warnings.
     */
    suspend fun unFavorite(locationId: String, subscription: PushInfo?) {
            database.clearFavorite(SetLocationFavorite(locationId, null))
            database.markNotFavorite(locationId)
            // The remaining favorites keep their order and get new ranks.
            favorites
                .first()
                .filter { it.id.value != locationId }
                .map { it.id }
                .let { database.updateLocationRanks(it) }
            // Push warnings are switched off only when a subscription is passed in.
            subscription?.let {
                database.setPushSetting(SetPushSetting(locationId, WarningsPush.OFF))
            }

    }

    /**
     * Expired locations are removed first, so they are not refreshed. Updates run one at a time;
     * for example, three ids with one failure give FAILURE, and an empty list gives SUCCESS.
     */
    suspend fun updateAll(): UpdateLocationsResult {
        cleanupOutdatedLocations()
        val locationIds = database.favoriteIds().toMutableList()
        store
            .observeLocation()
            .firstOrNull()
            ?.let { locationIds.add(it.location.id) }
        return locationIds
            .map { locationId ->
                updateData(
                    locationId,
                    Instant.now(clock)
                )
            }
            .all { it == UpdateLocationResult.SUCCESS }
            .let { if (it) UpdateLocationsResult.SUCCESS else UpdateLocationsResult.FAILURE }

    }

    /**
     * Example: at 12:00 the limit is 11:45, so data refreshed at 11:40 is outdated and triggers
     * updateAll.
     */
    suspend fun updateAllIfOutdated(): UpdateLocationsResult {
        val timeout =
            Instant.now(clock).minus(15, ChronoUnit.MINUTES)
        // A current location that was never refreshed, or no current location at all, does not
        // count as outdated.
        val currentOutdated = store
            .observeLocation()
            .firstOrNull()
            ?.location
            ?.dataUpdatedAt
            ?.let { lastUpdate -> lastUpdate < timeout } == true
        // Rows without a refresh time are dropped here and do not trigger an update.
        val outdated = database.outdatedLocations()
            .mapNotNull { it.location.dataUpdatedAt }
            .any { lastUpdate -> lastUpdate < timeout }
        if (!currentOutdated && !outdated) {
            return UpdateLocationsResult.SUCCESS
        }
        return updateAll()
    }

    /**
     * Loads warnings, then the week forecast, and writes both with the given time; if either fetch
     * fails, nothing is written, so the refresh time moves forward only on full success.
     */
    suspend fun updateData(
        locationId: String,
        instant: Instant,
    ): UpdateLocationResult {
            val warningsResult = warnings
                .fetchWarnings(locationId)
            if (warningsResult !is WarningsSuccess) {
                return UpdateLocationResult.FAILURE
            }
            val forecastWeek = forecastFetcher
                .fetchForecastWeek(locationId)
            if (forecastWeek !is LocationSuccess) {
                return UpdateLocationResult.FAILURE
            }
            database.update(
                SetDataUpdatedAt(
                    locationId,
                    instant
                ), toWeatherData(warningsResult.warnings, forecastWeek.forecastPoint)
            )
            return UpdateLocationResult.SUCCESS
    }

}

/**
 * Builds search items from stored rows, with distances only when current coordinates are known.
 */
private suspend inline fun OfflineFirstWeatherLocationRepository.lastViewedSearchItems(
    list: List<LocationEntity>,
    currentLocationPoint: LocationCoordinates?,
): List<SearchItem> {
    return list.map { location ->
        val point = location.coordinates
        // Distances are only known when the current location is available
        val distanceCalculator = currentLocationPoint?.let { DistanceCalculator(it) }
        // A description is set only when both its short and long text are present.
        SearchItem(
            id = LocationId(location.id),
            name = LocationName(location.name),
            countryName = location.countryName?.let(::CountryName),
            coordinates = Coordinates(Latitude(point.lat), Longitude(point.lon)),
            alarmRegion = regionOf(location.alarmRegionId?.toString(), location.alarmRegionName),
            description = if (location.descriptionShort != null && location.descriptionLong != null) Description(DescriptionShort(location.descriptionShort), DescriptionLong(location.descriptionLong)) else null,
            distanceToCurrent = distanceCalculator?.let { Distance(it.distanceTo(point)) },
            favoredAt = location.favoredAt
        )
    }
}
