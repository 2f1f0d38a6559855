/*
 * Adapts a one-argument callable so that each call passes its argument, expected to be a search
 * result item, to the bound view model's star click handler.
 */
package ch.srf.meteo.feature.home.search.favorite

import app.weather.SearchItem
import ch.srf.meteo.feature.common.search.SearchViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Forwards a star click on an item to the view model.
 */
class SearchResultStarClickFunction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (Any?) -> Any? {

    override fun invoke(argument: Any?): Any? {
        // Both casts throw on a wrong type, so callers must pass a SearchItem and bind a
        // SearchViewModel.
        val item = argument as SearchItem
        val viewModel = receiver as SearchViewModel
        viewModel.onStarClick(item)
        return Unit
    }
}
