package ch.srf.meteo.feature.favorites

import kotlin.jvm.internal.Lambda

// Content type of the item at a list index; always null.
class ItemsIndexedContentTypeLambda(
    private val items: List<FavoriteWeatherLocation>,
) : Lambda<Any?>(1), Function1<Int, Any?> {
    /**
     * The result is always null, but the lookup below still throws for an index outside items.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
