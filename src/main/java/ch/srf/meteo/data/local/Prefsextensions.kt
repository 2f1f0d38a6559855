/*
 * Extension helpers for SharedPreferences. Every edit block here ends in apply, so writes persist
 * asynchronously rather than blocking the caller. Change notifications are wrapped as an Rx stream
 * that unregisters its listener when disposed.
 */
package ch.srf.meteo.data.local

import android.content.SharedPreferences
import io.reactivex.Observable
import java.util.LinkedHashSet

inline fun SharedPreferences.edit(block: SharedPreferences.Editor.() -> Unit) =
        edit().apply(block).apply()

fun SharedPreferences.Editor.putValueByRuntimeType(key: String, value: Any?) {
    when (value) {
        is Boolean -> putBoolean(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Float -> putFloat(key, value)
        is String -> putString(key, value)
        is Set<*> -> putStringSet(key, value.filterIsInstanceTo<String?, MutableSet<String?>>(LinkedHashSet()))
        null -> return // Nothing to do
        else -> throw IllegalArgumentException("Invalid type for shared preferences: ${value.javaClass.simpleName}")
    }
}

fun SharedPreferences.getOrPutString(key: String, defaultValue: () -> String): String =
        getString(key, null) ?: run {
            // If the key is missing, defaultValue runs once and its result is persisted, so later
            // calls return the stored string without invoking it again.
            val default = defaultValue()
            edit { putString(key, default) }
            default
        }

fun SharedPreferences.observe(): Observable<Pair<SharedPreferences, String>> =
        Observable.create { emitter ->
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key -> @Suppress("UNCHECKED_CAST") emitter.onNext((prefs to key) as Pair<SharedPreferences, String>) }
            registerOnSharedPreferenceChangeListener(listener)
            // Disposing the subscription unregisters the listener, and this closure keeps the
            // listener reachable while subscribed.
            emitter.setCancellable { unregisterOnSharedPreferenceChangeListener(listener) }
        }
