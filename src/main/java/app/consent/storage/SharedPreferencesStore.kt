/*
 * Wraps a SharedPreferences instance. Each single-key write or removal runs in its own edit and is
 * applied asynchronously. It also offers bulk removal by key prefix and a read of all string
 * entries under "settings-".
 */
package app.consent.storage

import android.content.SharedPreferences

class SharedPreferencesStore(val prefs: SharedPreferences) {
	/**
	 * Takes the value before the key, the reverse of storeString.
	 */
	fun storeInt(value: Int, key: String) {
		return prefs.edit().putInt(key, value).apply()
	}

	fun storeString(key: String, value: String) {
		return prefs.edit().putString(key, value).apply()
	}

	/**
	 * Removes, in one batch, every key that starts with pattern unless the rest of the key is in
	 * except; with pattern "settings-" and except {"a"}, "settings-b" goes and "settings-a" stays.
	 */
	fun removeMatchingExcept(pattern: String, except: Set<String>) {
		prefs.edit().apply {
			for (key in prefs.all.keys) {
				if (key.startsWith(pattern)) {
					val suffix = key.removePrefix(pattern)
					if (suffix !in except)
						remove(key)
				}
			}
		}.apply()
	}

	fun removeKey(key: String) {
		prefs.edit().remove(key).apply()
	}

	fun getStringOr(key: String, default: String?): String? {
		return prefs.getString(key, default)
	}

	@Suppress("UNCHECKED_CAST")
	fun getSettingsEntries(): LinkedHashMap<String, String> {
		return prefs.all
			.filterTo(LinkedHashMap<String, Any?>()) { (key, value) -> key.startsWith("settings-") && value is String } as LinkedHashMap<String, String>
	}
}
