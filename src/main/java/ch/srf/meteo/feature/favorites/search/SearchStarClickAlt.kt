/*
 * Does the same as SearchStarClick and passes the clicked search item to the view model's star
 * click handler.
 */
package ch.srf.meteo.feature.favorites.search

import ch.srf.meteo.feature.common.search.SearchViewModel
import app.weather.SearchItem

class SearchStarClickAlt(
    private val viewModel: SearchViewModel
) : (SearchItem) -> Unit {
    override fun invoke(searchItem: SearchItem) {
        viewModel.onStarClick(searchItem)
    }
}
