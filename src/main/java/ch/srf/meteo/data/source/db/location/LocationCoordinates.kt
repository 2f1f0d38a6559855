package ch.srf.meteo.data.source.db.location

/** The `lat` and `lon` columns of the `location` table. */
data class LocationCoordinates(val lat: Double, val lon: Double)
