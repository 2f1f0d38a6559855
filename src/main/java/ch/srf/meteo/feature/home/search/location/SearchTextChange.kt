/*
 * Callback that writes every new text straight into the view model's search text.
 */
package ch.srf.meteo.feature.home.search.location

import ch.srf.meteo.feature.common.search.SearchViewModel

internal fun SearchTextChange(viewModel: SearchViewModel): (String) -> Unit =
    { searchText -> viewModel.searchText.value = searchText }
