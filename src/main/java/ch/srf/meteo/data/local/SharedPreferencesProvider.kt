/*
 * Supplies the SharedPreferences instance that every pref delegate here reaches through thisRef.
 */
package ch.srf.meteo.data.local

import android.content.SharedPreferences

interface SharedPreferencesProvider {
    val prefs: SharedPreferences
}
