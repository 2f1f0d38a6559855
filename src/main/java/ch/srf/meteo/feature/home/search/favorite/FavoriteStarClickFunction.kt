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

    override fun invoke(p1: Any?): Any? {
        // A non-SearchItem argument throws ClassCastException before the view model is reached.
        val item = p1 as SearchItem
        val viewModel = receiver as SearchViewModel
        viewModel.onStarClick(item)
        // Unit is returned only to fit the (Any?) -> Any shape.
        return Unit
    }
}
