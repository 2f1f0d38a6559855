/*
 * Adapts a one-argument callable into a star click on a bound SearchViewModel, casting both the
 * argument and the receiver at call time.
 */
package ch.srf.meteo.feature.home.search.favorite

import app.weather.SearchItem
import ch.srf.meteo.feature.common.search.SearchViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Forwards a star click on an item to the view model.
 */
class FavoriteStarClickFunction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (Any?) -> Any? {

    override fun invoke(argument: Any?): Any? {
        // A null or non-SearchItem argument throws here, so the view model is never reached.
        val item = argument as SearchItem
        val viewModel = receiver as SearchViewModel
        viewModel.onStarClick(item)
        return Unit
    }
}
