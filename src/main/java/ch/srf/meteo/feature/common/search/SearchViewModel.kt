/*
 * Drives a location search: text in searchText is debounced and sent to the remote search, and the
 * result is combined with the last-viewed items, the clicked location and the online status into
 * one SearchUiState stream. Clicks write to clickedLocation, which feeds that same stream.
 * Starring either unfavours an item or stores it with a time taken from the injected clock.
 */
package ch.srf.meteo.feature.common.search

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.weather.SearchItem
import ch.srf.android.network.monitor.NetworkMonitor
import ch.srf.meteo.data.location.LocationSearchResult
import ch.srf.meteo.data.location.SearchFailure
import ch.srf.meteo.data.location.SearchSuccess
import ch.srf.meteo.feature.common.favorites.FavoritesLocationHolder
import ch.srf.meteo.feature.common.favorites.FavoritesStore
import ch.srf.meteo.feature.common.location.AddLocationInfo
import ch.srf.meteo.feature.common.location.ClickedLocation
import ch.srf.meteo.feature.common.location.ClickedLocationFavoriteStatus
import java.time.Clock
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SearchViewModel(
    networkMonitor: NetworkMonitor,
    locationHolder: FavoritesLocationHolder,
    private val favoriteLocations: FavoritesLocationHolder,
    private val locationProvider: AddLocationInfo,
    private val favoritesStore: FavoritesStore,
    private val favoritesStoreAlt: FavoritesStore,
    private val clock: Clock,
) : ViewModel() { // ktlint-disable parameter-list-wrapping

    /**
     * Written by item and star clicks and read through snapshotFlow in init; null means nothing
     * has been clicked.
     */
    val clickedLocation = mutableStateOf<ClickedLocation?>(null)
    /**
     * Raw text the UI edits; the search only sees it after the debounce below.
     */
    val searchText = mutableStateOf("")

    val uiState: StateFlow<SearchUiState>

    init {

        val lastViewedSearchItems: Flow<List<SearchItem>> = locationHolder.location.lastViewedSearchItems

        // snapshotFlow emits only when the text changes, and debounce passes a query on only once
        // the text has stayed unchanged for SearchConstants.debounceDuration.
        val currentSearchQuery: Flow<String> = snapshotFlow { searchText.value }
            .debounce(SearchConstants.debounceDuration)

        // flatMapLatest cancels a running search when a newer query arrives, so an old result
        // never replaces a newer one; catch turns any exception thrown by search into
        // SearchFailure.
        val searchLocationsState: Flow<SearchMarker> = currentSearchQuery
            .flatMapLatest { query ->
                flow<LocationSearchResult> { emit(SearchSuccess(locationHolder.location.remote.search(query))) }
                    .catch { emit(SearchFailure) }
                    .map { location: LocationSearchResult ->
                        val defaultIndex = SearchConstants.defaultIndex
                        when (location) {
                            SearchFailure -> SearchResultFailure
                            is SearchSuccess -> SearchResultSuccess(location.searchItems)
                        }
                    }
            }
            // Lets combine emit before the first search has finished
            .onStart { emit(SearchResultEmpty) }

        val currentClickedLocation: Flow<ClickedLocation?> = snapshotFlow { clickedLocation.value }

        // combine emits only after all four flows have emitted once, then reruns produceUiState on
        // each later emission; stateIn keeps this running for 5 seconds after the last subscriber
        // leaves and, until the first value, shows an initial state with the monitor's current
        // online status and null items.
        uiState = combine(
            lastViewedSearchItems,
            searchLocationsState,
            currentClickedLocation,
            networkMonitor.onlineStatus,
            ::produceUiState
        )

            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5_000),
                SearchInitialState(networkMonitor.onlineStatus.value, false, null, null),
            )
    }

    private fun produceUiState(
        lastViewedSearchItems: List<SearchItem>,
        searchLocations: SearchMarker,
        clickedLocation: ClickedLocation?,
        isOnline: Boolean,
    ): SearchUiState {
        // Reads the live text whenever a combined input emits; a text change alone builds no new
        // state, only the debounced search that follows it does.
        val isSearching = searchText.value.isNotBlank()

        // Only the marker picks the type: success gives SearchSuccessState with its items, failure
        // gives SearchErrorState, and SearchResultEmpty falls to else, giving SearchInitialState.
        return when (searchLocations) {
            is SearchResultSuccess -> SearchSuccessState(
                isOnline,
                isSearching,
                clickedLocation,
                lastViewedSearchItems,
                searchLocations.searchItems,
            )
            SearchResultFailure -> SearchErrorState(
                isOnline,
                isSearching,
                clickedLocation,
                lastViewedSearchItems,
            )
            else -> SearchInitialState(
                isOnline,
                isSearching,
                clickedLocation,
                lastViewedSearchItems,
            )
        }
    }

    fun onSearchItemClick(searchItem: SearchItem) {
        viewModelScope.launch {
            // Runs before the clicked location is resolved. The steps run in order inside one
            // coroutine: the place is stored first, as the last-viewed row refers to it.
            locationProvider(searchItem)
            favoritesStore.recordVisit(searchItem)
            // Favorite when the item already had favoredAt set, otherwise NotFavorite; this value
            // feeds the next uiState.
            clickedLocation.value = ClickedLocation(
                searchItem.id,
                if (searchItem.favoredAt != null) ClickedLocationFavoriteStatus.Favorite else ClickedLocationFavoriteStatus.NotFavorite,
            )
        }
    }

    fun onStarClick(searchItem: SearchItem) {
        // A favoured item is unfavoured. Otherwise it is favoured with the time from clock.
        // Removal goes through the location repository, addition through AddLocationInfo, which
        // stores the place with that time.
        if (searchItem.favoredAt != null) {
            viewModelScope.launch {
                favoriteLocations.location.unFavorite(searchItem.id.value, null)
            }
            // Returning keeps a favoured item from being favoured again below; clickedLocation
            // stays unchanged on this path.
            return
        }
        // Once stored, the place is reported as newly favoured, so the search hands it back.
        viewModelScope.launch {
            locationProvider(searchItem.copy(favoredAt = Instant.now(clock)))
            // Set only after locationProvider returns, as both run in order in one coroutine; if
            // storing throws, this line is skipped.
            clickedLocation.value = ClickedLocation(searchItem.id, ClickedLocationFavoriteStatus.NewlyFavored)
        }
    }
}
