/*
 * MutableMap whose every operation forwards to the public LinkedHashMap in map, so iteration
 * follows insertion order and ReadOnlyTrackerMap can read the same storage. Putting an existing
 * key replaces its value, returns the old one and keeps the key's original position.
 */
package player.tracking

internal class TrackerDataMap : MutableMap<Any, FactoryData> {
    val map: LinkedHashMap<Any, FactoryData> = LinkedHashMap()

    override val size: Int
        get() = map.size

    override fun isEmpty(): Boolean {
        return map.isEmpty()
    }

    override fun containsKey(key: Any): Boolean {
        return map.containsKey(key)
    }

    override fun containsValue(value: FactoryData): Boolean {
        return map.containsValue(value)
    }

    override fun get(key: Any): FactoryData? {
        return map[key]
    }

    override fun put(key: Any, value: FactoryData): FactoryData? {
        return map.put(key, value)
    }

    override fun remove(key: Any): FactoryData? {
        return map.remove(key)
    }

    override fun putAll(from: Map<out Any, FactoryData>) {
        map.putAll(from)
    }

    override fun clear() {
        map.clear()
    }

    override val keys: MutableSet<Any>
        get() = map.keys

    override val values: MutableCollection<FactoryData>
        get() = map.values

    override val entries: MutableSet<MutableMap.MutableEntry<Any, FactoryData>>
        get() = map.entries

    companion object {
        /**
         * One shared instance, so every use of EMPTY refers to the same map object.
         */
        val EMPTY = TrackerDataMap()
    }
}
