/*
 * Wraps the view model in a callback that forwards each clicked search item unchanged.
 */
package ch.srf.meteo.feature.home.search.location

import ch.srf.meteo.feature.common.search.SearchViewModel
import app.weather.SearchItem

internal fun SearchItemClickAction(viewModel: SearchViewModel): (SearchItem) -> Unit = { item ->
    viewModel.onSearchItemClick(item)
}
