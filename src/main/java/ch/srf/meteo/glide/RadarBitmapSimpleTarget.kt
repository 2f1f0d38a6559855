package ch.srf.meteo.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import ch.srf.meteo.data.RadarForecastMercator
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * A simple target that can be used to load the bitmap which is the result of a SimpleTarget with a callback interface
 */
class RadarBitmapSimpleTarget(
    private val context: Context?,
    private val callback: RadarBitmapSimpleTargetCallback,
    private val forecastMercator: RadarForecastMercator,
    private val frameSize: Int
) : CustomTarget<Bitmap>() {

    /**
     * Nothing to release, because the bitmap is handed to the callback and not kept here.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    /**
     * Returns the mercator and frame size given at construction, so the callback knows which frame
     * this bitmap belongs to.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        callback.onBitmapLoadResult(true, context, resource, forecastMercator, frameSize)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        // The named arguments leave bitmap at its null default on failure.
        callback.onBitmapLoadResult(false, context, forecastMercator = forecastMercator, frameSize = frameSize)
    }

}
