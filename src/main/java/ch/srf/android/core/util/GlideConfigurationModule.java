/*
 * Configures Glide as a GlideModule: on Android 4.4 and older it gives the bitmap pool and the
 * memory cache a size of zero, so no decoded images are kept in memory there, while newer devices
 * keep Glide's defaults. No extra components are registered.
 */
package ch.srf.android.core.util;

import android.content.Context;
import android.os.Build;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;

/**
 * Module for Glide configuration.
 */
public class GlideConfigurationModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // for devices running Android 4.4 or lower, disable Glide memory caching
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            // A zero-size LruBitmapPool keeps no bitmaps for reuse, and a zero-size
            // LruResourceCache holds no resources.
            builder.setBitmapPool(new LruBitmapPool(0));
            builder.setMemoryCache(new LruResourceCache(0));
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }

}
