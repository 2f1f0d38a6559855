package ch.srf.meteo.feature.common.search

import ch.srf.meteo.feature.common.location.ClickedLocation

/**
 * The search screen's state, as SearchViewModel builds it. It is the SearchState the screens read:
 * currentLocation is the clicked location, expanded is true while searching, selected is the online
 * status.
 */
sealed interface SearchUiState : SearchState {
    val isOnline: Boolean
    val isSearching: Boolean
    val clickedLocation: ClickedLocation?

    override fun getCurrentLocation(): ClickedLocation? = clickedLocation

    override fun getExpanded(): Boolean = isSearching

    override fun getSelected(): Boolean = isOnline
}
