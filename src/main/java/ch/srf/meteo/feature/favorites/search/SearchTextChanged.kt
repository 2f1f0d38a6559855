/*
 * Writes each new search text into the view model's searchText, replacing the previous value.
 */
package ch.srf.meteo.feature.favorites.search

import ch.srf.meteo.feature.common.search.SearchViewModel

class SearchTextChanged(
    private val viewModel: SearchViewModel
) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.searchText.value = text
    }
}
