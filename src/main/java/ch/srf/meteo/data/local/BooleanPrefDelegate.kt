/*
 * Property delegate that backs one Boolean field of a SharedPreferencesProvider with the prefs
 * entry under key, returning defaultValue while that key is absent.
 */
package ch.srf.meteo.data.local

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanPrefDelegate(
        private val key: String,
        private val defaultValue: Boolean) : ReadWriteProperty<SharedPreferencesProvider, Boolean> {

    override fun getValue(thisRef: SharedPreferencesProvider, property: KProperty<*>): Boolean =
            thisRef.prefs.getBoolean(key, defaultValue)

    /**
     * Each assignment opens its own editor and applies it.
     */
    override fun setValue(thisRef: SharedPreferencesProvider, property: KProperty<*>, value: Boolean) =
            thisRef.prefs.edit { putBoolean(key, value) }
}
