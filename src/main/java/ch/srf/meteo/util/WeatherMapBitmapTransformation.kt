/*
 * Glide transformation that crops map overlay bitmaps, which are horizontal strips of frameSize
 * frames, down to their last frame, and passes bitmaps of other map types through unchanged.
 * equals, hashCode and the disk cache key all depend only on type and frameSize, so cached results
 * are kept apart per type and frameSize.
 */
package ch.srf.meteo.util

import android.graphics.Bitmap
import ch.srf.meteo.data.WeatherMap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class WeatherMapBitmapTransformation(private val type: String, private val frameSize: Int) : BitmapTransformation() {

    companion object {
        private const val ID = "ch.srf.meteo.util.WeatherMapBitmapTransformation"
    }

    // Overlay images are strips of frames; only the last frame is kept.
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return if (WeatherMap.isMapOverlay(type)) {
            // For example, width 1000 and frameSize 10 give slices 100 wide, so the crop starts at
            // x = 900 and keeps the full height.
            val sliceSize = toTransform.width / frameSize
            return Bitmap.createBitmap(toTransform, toTransform.width - sliceSize, 0, sliceSize, toTransform.height, null, true)
        } else toTransform
    }

    override fun hashCode(): Int {
        return 1361689364 + type.hashCode() + frameSize * 10
    }

    override fun equals(other: Any?): Boolean {
        return other is WeatherMapBitmapTransformation && frameSize == other.frameSize && type == other.type
    }

    override fun toString(): String {
        return "WeatherMapBitmapTransformation(type=$type, frameSize=$frameSize)"
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        val id = "$ID$frameSize$type"
        messageDigest.update(id.toByteArray())
    }

}
