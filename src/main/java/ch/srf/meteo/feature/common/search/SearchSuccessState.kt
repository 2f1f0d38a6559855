/*
 * Search state for a successful remote search, holding the found items next to the last-viewed
 * ones. The view model builds it from a SearchResultSuccess marker, and toString prints it as
 * Success.
 */
package ch.srf.meteo.feature.common.search

import app.weather.SearchItem
import ch.srf.meteo.feature.common.location.ClickedLocation

data class SearchSuccessState(
    override val isOnline: Boolean,
    override val isSearching: Boolean,
    override val clickedLocation: ClickedLocation?,
    val lastViewedSearchItems: List<SearchItem>,
    val searchItems: List<SearchItem>,
) : SearchUiState {
    override fun toString(): String =
        "Success(isOnline=$isOnline, isSearching=$isSearching, clickedLocation=$clickedLocation, " +
            "lastViewedSearchItems=$lastViewedSearchItems, searchItems=$searchItems)"
}
