/*
 * Search state used before any search result arrives. Its last-viewed items are nullable because
 * the view model's starting value passes null, and toString prints it as Initial.
 */
package ch.srf.meteo.feature.common.search

import app.weather.SearchItem
import ch.srf.meteo.feature.common.location.ClickedLocation

data class SearchInitialState(
    override val isOnline: Boolean,
    override val isSearching: Boolean,
    override val clickedLocation: ClickedLocation?,
    val lastViewedSearchItems: List<SearchItem>?,
) : SearchUiState {
    override fun toString(): String =
        "Initial(isOnline=$isOnline, isSearching=$isSearching, clickedLocation=$clickedLocation, " +
            "lastViewedSearchItems=$lastViewedSearchItems)"
}
