/*
 * Property delegate that maps one Long field of a SharedPreferencesProvider onto the prefs entry
 * under key.
 */
package ch.srf.meteo.data.local

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LongPrefDelegate(
        private val key: String,
        private val defaultValue: Long) : ReadWriteProperty<SharedPreferencesProvider, Long> {

    /**
     * An absent key yields defaultValue, and nothing is written back on read.
     */
    override fun getValue(thisRef: SharedPreferencesProvider, property: KProperty<*>): Long =
            thisRef.prefs.getLong(key, defaultValue)

    override fun setValue(thisRef: SharedPreferencesProvider, property: KProperty<*>, value: Long) =
            thisRef.prefs.edit { putLong(key, value) }
}
