package ch.srf.meteo.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import ch.srf.meteo.enums.EWeatherLayerType
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.util.Calendar

/**
 * A simple target that can be used to load the bitmap which is the result of a SimpleTarget with a callback interface
 */
class LayerBitmapSimpleTarget(
    private val callback: LayerBitmapSimpleTargetCallback,
    private val type: EWeatherLayerType,
    private val date: Calendar? = null
) : CustomTarget<Bitmap>() {
    /**
     * Hands back the type and date given at construction, so one callback can tell apart several
     * layer loads.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        callback.onBitmapLoadResult(true, resource, type, date)
    }

    /**
     * Nothing to release, because the bitmap is passed on to the callback and not kept here.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)

        // Failure is reported with a null bitmap.
        callback.onBitmapLoadResult(false, null, type, date)
    }
}
