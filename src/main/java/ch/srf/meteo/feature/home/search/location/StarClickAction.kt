/*
 * Callback that forwards each star-clicked search item to the view model's star handler.
 */
package ch.srf.meteo.feature.home.search.location

import ch.srf.meteo.feature.common.search.SearchViewModel
import app.weather.SearchItem

internal fun StarClickAction(viewModel: SearchViewModel): (SearchItem) -> Unit = { item ->
    viewModel.onStarClick(item)
}
