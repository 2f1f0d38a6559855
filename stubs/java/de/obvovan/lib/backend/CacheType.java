// Stand-in for a class missing from the in-tree library de.obvovan.lib: where a backend result
// came from, written from its callers (the names travel as "cache_status" in the result meta).
package de.obvovan.lib.backend;

public enum CacheType {
    CACHE_TYPE_UNSET,
    CONTENT_SERVED_FROM_BACKEND,
    CONTENT_SERVED_FROM_CACHE,
    CONTENT_SERVED_FROM_CACHE_AFTER_ERROR,
    CONTENT_SERVED_FROM_CACHE_DUE_OFFLINE,
    CONTENT_LOAD_ERROR
}
