/*
 * Clears the search by writing an empty string into the view model's search text.
 */
package ch.srf.meteo.feature.favorites.search

import ch.srf.meteo.feature.common.search.SearchViewModel

class ClearSearchText(
    private val viewModel: SearchViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.searchText.value = ""
    }
}
