package ch.srf.meteo.data.source.db.location

import ch.srf.meteo.data.warning.WarningsPush
import java.time.Instant

/**
 * A row of the `location` table (columns as MeteoDatabaseOpenDelegate creates them); lat and lon
 * are held together in [coordinates].
 */
data class LocationEntity(
    val id: String,
    val alarmRegionId: Int?,
    val alarmRegionName: String?,
    val name: String,
    val descriptionShort: String?,
    val descriptionLong: String?,
    val countryName: String?,
    val dataUpdatedAt: Instant?,
    val favoredAt: Instant?,
    val showInHome: Boolean,
    val warningsPush: WarningsPush?,
    val rank: Int?,
    val coordinates: LocationCoordinates,
)
