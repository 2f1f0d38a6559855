/*
 * Property delegate that exposes the string set stored under key. There is no configurable
 * default, and a missing entry reads as an empty set rather than null.
 */
package ch.srf.meteo.data.local

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StringSetPrefDelegate(
        private val key: String) : ReadWriteProperty<SharedPreferencesProvider, Set<String>> {

    override fun getValue(thisRef: SharedPreferencesProvider, property: KProperty<*>): Set<String> =
            thisRef.prefs.getStringSet(key, null) ?: emptySet()

    override fun setValue(thisRef: SharedPreferencesProvider, property: KProperty<*>, value: Set<String>) =
            thisRef.prefs.edit { putStringSet(key, value) }
}
