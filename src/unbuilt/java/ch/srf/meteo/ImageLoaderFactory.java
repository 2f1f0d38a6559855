/*
 * Lazily supplies one of two image-cache parts for the application, chosen by kind. Kind 0 returns
 * a memory cache built with a 0.3 size fraction. Any other kind returns an object built from an
 * "image_cache" directory under the app's cache dir, the IO dispatcher, the default file system
 * and a size of 200 MiB.
 */
package ch.srf.meteo;

import android.content.Context;
import android.os.StatFs;

import java.io.File;

import dispatch.BaseDispatcher;
import dispatch.IoDispatcher;

import fs.FilePath;
import fs.FileSystemHandle;
import fs.FileSystems;

import functions.ActionCallback;

import imagecache.MemoryCacheBuilder;

import kotlinx.coroutines.K_2;

import app.util4.MultiRoleHelper;

public final class ImageLoaderFactory implements ActionCallback {

    public final int kind;
    public final MeteoApplication contextSource;

    public ImageLoaderFactory(MeteoApplication contextSource, int kind) {
        this.kind = kind;
        this.contextSource = contextSource;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Context context = this.contextSource;
        // Only 0 picks the memory cache. Every other kind, not just 1, falls through to the
        // default branch.
        switch (kind) {
            case 0:
                MemoryCacheBuilder memoryCacheBuilder = new MemoryCacheBuilder(context);
                // Set before build so the built memory cache uses 0.3 instead of the builder's
                // default fraction.
                memoryCacheBuilder.sizeFraction = 0.3;
                return memoryCacheBuilder.build();
            default:
                FileSystemHandle fileSystem = FileSystems.DEFAULT;
                BaseDispatcher defaultDispatcher = K_2.a;
                IoDispatcher ioDispatcher = IoDispatcher.INSTANCE;
                // Cache location
                File file = new File(context.getCacheDir(), "image_cache");

                String separator = FilePath.SEPARATOR;
                FilePath cacheDirectory = MultiRoleHelper.fromFile(file);

                // With the percentage at 0.0 the else branch runs and sets the size to 200 × 1024
                // × 1024 = 209,715,200 bytes.
                double diskCachePercentMaxSize = 0.0;
                long diskCacheMaxSize;
                if (diskCachePercentMaxSize > 0.0) {
                    long maxSdCardCacheSize = 250L * 1024L * 1024L;
                    long minSdCardCacheSize = 10L * 1024L * 1024L;
                    diskCacheMaxSize = minSdCardCacheSize;
                    try {
                        File cache = cacheDirectory.toFile();
                        cache.mkdir();
                        String cacheDirectoryPath = cache.getAbsolutePath();
                        StatFs stats = new StatFs(cacheDirectoryPath);
                        diskCacheMaxSize = coil3.network.g_2.j(
                                (long) (diskCachePercentMaxSize * stats.getBlockCountLong() * stats.getBlockSizeLong()),
                                minSdCardCacheSize, maxSdCardCacheSize);
                    } catch (Exception ignored) {}
                } else {
                    // Default cache size.
                    diskCacheMaxSize = 200L * 1024L * 1024L;
                }

                // Returns the result built from the size, the IO dispatcher, the file system and
                // the directory, in that order.
                return new coil.disk.g_2(diskCacheMaxSize, ioDispatcher, fileSystem, cacheDirectory);
        }
    }
}
