/*
 * Read-only Map view over a TrackerDataMap. Every query forwards to that map, so nothing is copied
 * here and later changes to it show through.
 */
package player.tracking

internal class ReadOnlyTrackerMap(private val mutableMediaItemTrackerData: TrackerDataMap) : Map<Any, FactoryData> {
    override val size: Int
        get() = mutableMediaItemTrackerData.map.size

    override fun containsKey(key: Any): Boolean {
        return mutableMediaItemTrackerData.containsKey(key)
    }

    override fun containsValue(value: FactoryData): Boolean {
        return mutableMediaItemTrackerData.containsValue(value)
    }

    override fun get(key: Any): FactoryData? {
        return mutableMediaItemTrackerData.get(key)
    }

    override fun isEmpty(): Boolean {
        return mutableMediaItemTrackerData.map.isEmpty()
    }

    /**
     * Entries, keys and values come from the backing LinkedHashMap, so they iterate in insertion
     * order.
     */
    override val entries: Set<Map.Entry<Any, FactoryData>>
        get() = mutableMediaItemTrackerData.map.entries
    override val keys: Set<Any>
        get() = mutableMediaItemTrackerData.map.keys
    override val values: Collection<FactoryData>
        get() = mutableMediaItemTrackerData.map.values
}
