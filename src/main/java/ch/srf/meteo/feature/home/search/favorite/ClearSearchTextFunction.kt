/*
 * Wraps a bound view model as a no-argument callable that empties its search text.
 */
package ch.srf.meteo.feature.home.search.favorite

import ch.srf.meteo.feature.common.search.SearchViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class ClearSearchTextFunction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags),
    () -> Any? {

    override fun invoke(): Any? {
        // The bound receiver must be a SearchViewModel; otherwise this cast throws before any text
        // is cleared.
        val viewModel = receiver as SearchViewModel
        viewModel.searchText.value = ""
        return Unit
    }
}
