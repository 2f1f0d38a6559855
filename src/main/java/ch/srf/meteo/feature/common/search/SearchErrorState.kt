/*
 * Search state shown when the remote search threw. It keeps the last-viewed items but holds no
 * results, and toString prints it under the short name Error instead of the class name.
 */
package ch.srf.meteo.feature.common.search

import app.weather.SearchItem
import ch.srf.meteo.feature.common.location.ClickedLocation

data class SearchErrorState(
    override val isOnline: Boolean,
    override val isSearching: Boolean,
    override val clickedLocation: ClickedLocation?,
    val lastViewedSearchItems: List<SearchItem>,
) : SearchUiState {
    override fun toString(): String =
        "Error(isOnline=$isOnline, isSearching=$isSearching, clickedLocation=$clickedLocation, " +
            "lastViewedSearchItems=$lastViewedSearchItems)"
}
