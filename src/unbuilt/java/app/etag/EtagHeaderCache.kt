/*
 * Reads the cached etag entry for a key that a subclass supplies, and turns it into an
 * If-None-Match header, the cached body and the max age. readEtag takes the first name that file
 * storage returns under the key's path. headers, readBody and cacheMaxAge each call readEtag, so
 * each of them reads storage again.
 */
package app.etag

import com.usercentrics.sdk.errors.CacheException
import java.io.File

// The stored etag entry holds the etag value and the max age, separated by "@#$".
abstract class EtagHeaderCache(
	val logger: E9.a_2,
	val etagCacheStorage: com.usercentrics.sdk.v2.etag.cache.c_2,
) {
	abstract fun key(): String

	fun headers(): Map<String, String> {
		val value = readEtag().split("@#$")[0]
		// A missing entry reads as an empty string, so no header is sent.
		if (value.isBlank()) return mapOf()

		return mapOf("If-None-Match" to value)
	}

	@Throws(CacheException::class)
	fun readBody(): String {
		val key = key()
		val etag = readEtag()
		val storage = etagCacheStorage as com.usercentrics.sdk.v2.etag.cache.b_2
		val fileStorage = storage.a as com.usercentrics.sdk.v2.file.a_2
		// The body file is named by the whole trimmed entry, with the separator and max age
		// included.
		val relativePath = storage.c(key) + "/" + etag.trim()
		// Any read error becomes null here and is then raised as a CacheException.
		val body = runCatching { File(fileStorage.b(), relativePath).readText() }.getOrNull()
		return body ?: throw CacheException("Failed to read from cache, key: $key", null)
	}

	fun cacheMaxAge(): Long {
		return try {
			// Example: an entry of abc@#$3600 gives 3600, while an entry without the separator
			// makes index 1 throw, and the catch returns 0.
			val maxAge = readEtag().trim().split("@#$")[1]
			maxAge.toLongOrNull() ?: 0L
		} catch (e: Exception) {
			0L
		}
	}

	// Name of the first file stored for the key, with quotes removed.
	fun readEtag(): String {
		val storage = etagCacheStorage as com.usercentrics.sdk.v2.etag.cache.b_2
		val etagPairs = (storage.a as com.usercentrics.sdk.v2.file.a_2).c(storage.c(key()))
		return etagPairs?.firstOrNull()?.replace("\"", "") ?: ""
	}

	companion object
}
