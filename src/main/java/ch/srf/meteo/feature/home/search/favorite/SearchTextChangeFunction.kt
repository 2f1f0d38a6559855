/*
 * Adapts a one-argument callable so the string it receives becomes the bound view model's search
 * text.
 */
package ch.srf.meteo.feature.home.search.favorite

import ch.srf.meteo.feature.common.search.SearchViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Handles search text changes.
 */
class SearchTextChangeFunction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (Any?) -> Any? {

    override fun invoke(argument: Any?): Any? {
        // A null or non-String argument throws here; an empty string is stored as is, which is the
        // same value the clear function writes.
        val query = argument as String
        val viewModel = receiver as SearchViewModel
        viewModel.searchText.value = query
        return Unit
    }
}
