/*
 * Property delegate that stores one Int of a SharedPreferencesProvider under a fixed key and
 * returns defaultValue until a value has been written.
 */
package ch.srf.meteo.data.local

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class IntPrefDelegate(
        private val key: String,
        private val defaultValue: Int) : ReadWriteProperty<SharedPreferencesProvider, Int> {

    override fun getValue(thisRef: SharedPreferencesProvider, property: KProperty<*>): Int =
            thisRef.prefs.getInt(key, defaultValue)

    /**
     * Each write goes through the edit extension, so it is applied asynchronously.
     */
    override fun setValue(thisRef: SharedPreferencesProvider, property: KProperty<*>, value: Int) =
            thisRef.prefs.edit { putInt(key, value) }
}
