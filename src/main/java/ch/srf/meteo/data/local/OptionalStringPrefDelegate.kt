/*
 * Property delegate for a nullable String stored under key in the provider's prefs; its default is
 * null unless one is given.
 */
package ch.srf.meteo.data.local

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class OptionalStringPrefDelegate(
        private val key: String,
        private val defaultValue: String? = null) : ReadWriteProperty<SharedPreferencesProvider, String?> {

    override fun getValue(thisRef: SharedPreferencesProvider, property: KProperty<*>): String? =
            thisRef.prefs.getString(key, defaultValue)

    /**
     * Assigning null removes the entry, as putString with null does in SharedPreferences.
     */
    override fun setValue(thisRef: SharedPreferencesProvider, property: KProperty<*>, value: String?) =
            thisRef.prefs.edit { putString(key, value) }
}
