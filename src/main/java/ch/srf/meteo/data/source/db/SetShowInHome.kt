/*
 * Argument for EntityDeletionAdapter kind 3, which sets show_in_home on the location with this id.
 */
package ch.srf.meteo.data.source.db

data class SetShowInHome(
    val id: String,
    val showInHome: Boolean
)
