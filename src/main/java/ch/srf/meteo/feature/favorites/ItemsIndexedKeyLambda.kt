package ch.srf.meteo.feature.favorites

import kotlin.jvm.internal.Lambda

// Maps a list index to the key of the item at that index.
class ItemsIndexedKeyLambda(
    private val key: (Int, FavoriteWeatherLocation) -> Any,
    private val items: List<FavoriteWeatherLocation>,
) : Lambda<Any>(1), Function1<Int, Any> {
    /**
     * An index outside items throws instead of returning a key.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
