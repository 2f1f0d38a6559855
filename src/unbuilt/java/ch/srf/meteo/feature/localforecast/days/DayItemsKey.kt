/*
 * Maps a list index to the key that key returns for the item at that position.
 */
package ch.srf.meteo.feature.localforecast.days

import ch.srf.meteo.feature.common.DispatchingFunction1

internal class DayItemsKey(
    private val key: DispatchingFunction1,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
