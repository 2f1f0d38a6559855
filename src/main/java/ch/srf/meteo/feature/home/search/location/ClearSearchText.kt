/*
 * Returns a callback that resets the view model's search text to empty.
 */
package ch.srf.meteo.feature.home.search.location

import ch.srf.meteo.feature.common.search.SearchViewModel

internal fun ClearSearchText(viewModel: SearchViewModel): () -> Unit = { viewModel.searchText.value = "" }
