/*
 * Holds one location id, and data-class equality and hashing follow that id.
 */
package ch.srf.meteo.data.source.db

data class DeleteByLocationId(val locationId: String)
