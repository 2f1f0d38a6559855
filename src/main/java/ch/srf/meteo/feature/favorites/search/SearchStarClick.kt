/*
 * Forwards a star click on a search result item to the search view model unchanged.
 */
package ch.srf.meteo.feature.favorites.search

import ch.srf.meteo.feature.common.search.SearchViewModel
import app.weather.SearchItem

class SearchStarClick(private val viewModel: SearchViewModel) : (SearchItem) -> Unit {
    override fun invoke(searchItem: SearchItem) {
        viewModel.onStarClick(searchItem)
    }
}
