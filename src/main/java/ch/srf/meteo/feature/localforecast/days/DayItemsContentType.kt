/*
 * Adapts a per-item content-type function to list indices by applying it to the item at that
 * position in items; an index outside items throws.
 */
package ch.srf.meteo.feature.localforecast.days

internal class DayItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
