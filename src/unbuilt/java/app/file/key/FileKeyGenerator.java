/*
 * Builds a cache key from a file's path, and when asked, adds its modification time so a changed
 * file gets a new key.
 */
package app.file.key;

import app.cache.CacheKeyContext;

import java.io.File;

/**
 * Implementation of <code>KeyGenerator</code> for <code>File</code> data.
 */

public final class FileKeyGenerator implements KeyGenerator {

    public final boolean useModificationTime;

    public FileKeyGenerator(boolean useModificationTime) {
        this.useModificationTime = useModificationTime;
    }

    @Override
    public String generateKey(Object data, CacheKeyContext context) {
        // The data must be a File, or the cast throws.
        File file = (File) data;
        final String path = file.getPath();
        // For example, path /a/b.txt modified at 1000 gives "/a/b.txt:1000".
        return useModificationTime ? path + ":" + file.lastModified() : path;
    }
}
