package app.file.key;

import app.cache.CacheKeyContext;

/**
 * Defines <code>KeyGenerator</code> responsible for producing a string key for a data object.
 *
 */

public interface KeyGenerator {

    /**
     * Builds the string key for data; context may go unused.
     */
    String generateKey(Object data, CacheKeyContext context);

}
