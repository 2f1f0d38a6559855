/*
 * Configures Glide app-wide with a 30 MiB disk cache in internal storage, while the memory cache
 * and bitmap pool take the sizes Glide itself computes for the device.
 */
package ch.srf.meteo.glide

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class SrfGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        //caching preferences for Glide

        val diskCacheSizeBytes = DISK_CACHE_SIZE
        // 30 * 1024 * 1024 gives 31,457,280 bytes, widened to Long because the factory takes a
        // Long size.
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, diskCacheSizeBytes.toLong()))

        // The calculator derives its defaults from device memory and screen size, so the two LRU
        // caches below get the sizes Glide would pick without configuration.
        val calculator = MemorySizeCalculator.Builder(context)
            .build()
        val defaultMemoryCacheSize = calculator.memoryCacheSize
        val defaultBitmapPoolSize = calculator.bitmapPoolSize
        builder.setMemoryCache(LruResourceCache(defaultMemoryCacheSize.toLong()))
        builder.setBitmapPool(LruBitmapPool(defaultBitmapPoolSize.toLong()))
    }

    companion object {

        /**
         * Disk cache size in bytes
         */
        private const val DISK_CACHE_SIZE = 30 * 1024 * 1024
    }

}
