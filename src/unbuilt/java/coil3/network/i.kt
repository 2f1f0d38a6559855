/*
 * Returns a j_2 fetcher for u_2 data whose scheme is http or https, and null for any other scheme.
 * The call factory lazy and the b lazy are shared across calls. The holder c is filled once, under
 * a lock, from the first context seen, then reused.
 */
package coil3.network

import android.content.Context

import ch.srf.meteo.navigation.NavigationLambdas

import calls.CallFactoryProvider
import coil3.q_2
import coil3.u_2
import fetching.ImageFetcher
import fetching.ImageFetcherFactory
import lazyinit.LazyHolder
import loading.LoaderFunction
import options.FetchOptions

/** Creates network fetchers for http and https URIs. */
class i(callFactory: CallFactoryProvider) : ImageFetcherFactory {
    @JvmField
    val a = lazy(callFactory)

    @JvmField
    val b = lazy(NavigationLambdas(27))

    @JvmField
    val c: LazyHolder

    init {
        val holder = LazyHolder(24, false)
        holder.initializer = `NetworkFetcher$Factory$2`.a
        // The holder starts at the b_2.a marker, so create can tell it apart from any computed
        // value, including null.
        holder.value = coil3.network.internal.b_2.a
        c = holder
    }

    override fun create(data: Any, options: FetchOptions, imageLoader: q_2): ImageFetcher? {
        val uri = data as u_2
        if (uri.c != "http" && uri.c != "https") {
            return null
        }
        val url = uri.a
        val callFactoryLazy = a
        // A new lazy wraps the image loader on each call, unlike a and b.
        val loaderLazy = lazy(LoaderFunction(imageLoader, 25))
        val cacheLazy = b
        val holder = c
        val context = options.context
        var value = holder.value
        val uninitialized = coil3.network.internal.b_2.a
        // Computes the shared value once, on first use, from the context.
        if (value === uninitialized) {
            // The value is checked again under the lock so only one thread runs the initializer.
            // Clearing it afterwards lets it run only once.
            synchronized(holder) {
                value = holder.value
                if (value === uninitialized) {
                    val initializer = holder.initializer as ((Context) -> Any?)?
                    value = initializer!!.invoke(context)
                    holder.value = value
                    holder.initializer = null
                }
            }
        }
        val cache = value as e_2
        return j_2(url, options, callFactoryLazy, loaderLazy, cacheLazy, cache)
    }
}
