/*
 * Key function that ignores its item and always returns null.
 */
package ch.srf.meteo.feature.localforecast.days

internal object DayItemsNullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
