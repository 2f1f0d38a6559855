/*
 * Fetches radar, forecast and RON frame metadata from the CDN repository, downloads each frame
 * strip as one bitmap through Glide, and cuts single frames out of those strips on demand.
 * loadLayer records the layer type and starts the matching load. The metadata requests and
 * blocking bitmap downloads run on the io scheduler, and results are stored in fields on the main
 * thread, which is where showFrame reads them. Glide targets of a load in flight sit in a per-load
 * pending list that unsubscribing clears. Once delivered, they move to usedTargets until the next
 * load or onDestroy releases them.
 */
package ch.srf.meteo.controllers

import android.graphics.Bitmap
import ch.srf.meteo.data.RadarFrame
import ch.srf.meteo.data.remote.SrfCdnRepository
import ch.srf.meteo.enums.EWeatherLayerType
import ch.srf.meteo.glide.GlideRequests
import ch.srf.meteo.util.ExceptionUtil
import ch.srf.meteo.util.Prefs
import com.bumptech.glide.request.FutureTarget
import java.util.Calendar
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RadarLayerController(
    private val glide: GlideRequests,
    private val prefs: Prefs,
    private val layerLoadListener: LayerLoadListener,
    private val srfCdnRepository: SrfCdnRepository,
    private val onRadarImageLoadedListener: OnRadarImageLoadedListener
) : LayerController {

    /**
     * Set before any load finishes, so showFrame may use bitmaps left over from an earlier load of
     * the same type.
     */
    private var weatherLayerType: EWeatherLayerType? = null
    
    // Radar data
    private var radarFrames: List<RadarFrame>? = null
    /**
     * Holds a horizontal strip: frame i occupies the i-th slice of width bitmap.width /
     * radarFrames.size.
     */
    private var radarBitmap: Bitmap? = null
    /**
     * Forecast frames come after radar frames in the combined index that showFrame accepts.
     */
    private var forecastFrames: List<RadarFrame>? = null
    private var forecastBitmap: Bitmap? = null
    
    // RON data
    private var ronFrames: List<RadarFrame>? = null
    private var ronBitmap: Bitmap? = null
    
    /**
     * Shared by the radar and RON paths, so starting either load releases the bitmaps of both.
     */
    private val usedTargets = mutableListOf<FutureTarget<Bitmap>>()
    /**
     * Kept so a new radar load or onDestroy can cancel the one in flight, which fires its
     * doOnUnsubscribe cleanup.
     */
    private var radarSubscription: Subscription? = null
    private var ronSubscription: Subscription? = null

    /**
     * Types other than RADAR and RON only change the recorded type, after which showFrame shows
     * nothing.
     */
    override fun loadLayer(type: EWeatherLayerType, date: Calendar?) {
        weatherLayerType = type

        when (type) {
            EWeatherLayerType.RADAR -> loadRadarForecastLayer()
            EWeatherLayerType.RON -> loadRonRadarLayer()
            else -> Unit
        }
    }

    private fun loadRadarForecastLayer() {
        clearUsedTargets()

        val radarApi = srfCdnRepository.getRadarForecastMercatorData(prefs.radarMercator)
        val forecastApi = srfCdnRepository.getRadarForecastMercatorData(prefs.forecastMercator)

        // Cancels the previous radar load before starting another, so two loads never write the
        // fields concurrently.
        radarSubscription?.unsubscribe()
        // Local to this load and captured by both the io lambda and the unsubscribe hook; guarded
        // by synchronized because it is filled on an io thread and emptied on the main thread.
        val pendingTargets = mutableListOf<FutureTarget<Bitmap>>()
        // zip emits once, after both responses have arrived, pairing radar with forecast.
        radarSubscription = Observable.zip(radarApi, forecastApi) { radarResponse, forecastResponse ->
            val radarMercator = radarResponse.body()
            val forecastMercator = forecastResponse.body()
            
            val radarSuccess = radarResponse.isSuccessful && radarMercator != null
            val forecastSuccess = forecastResponse.isSuccessful && forecastMercator != null
            
            // Both responses must succeed; if either fails, the result is null and onNext reports
            // a failed RADAR load.
            val radarResult = if (!radarSuccess || !forecastSuccess) {
                null
            } else {
                val radarUrl = prefs.getApiRadarFramesFile(radarMercator!!.urlFileName)
                // submit returns at once; the blocking get() calls come later, in the result
                // constructor.
                val radarTarget = loadBitmapSync(radarUrl)
                
                val forecastUrl = prefs.getApiRadarFramesFile(forecastMercator!!.urlFileName)
                val forecastTarget = loadBitmapSync(forecastUrl)
                // Registered before the blocking get() calls, so an unsubscribe during the
                // download can still clear both targets.
                synchronized(pendingTargets) {
                    pendingTargets.add(radarTarget)
                    pendingTargets.add(forecastTarget)
                }
                
                RadarForecastResult(
                    radarFrames = radarMercator.frames,
                    radarBitmap = radarTarget.get(),
                    radarTarget = radarTarget,
                    radarForecastFrames = forecastMercator.frames,
                    radarForecastBitmap = forecastTarget.get(),
                    radarForecastTarget = forecastTarget
                )
            }
            radarResult
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnUnsubscribe {
                synchronized(pendingTargets) {
                    pendingTargets.forEach { glide.clear(it) }
                    pendingTargets.clear()
                }
            }
            .subscribe(object : Subscriber<RadarForecastResult?>() {
                override fun onCompleted() {
                    // Not used
                }

                // Reached also when a get() throws, so a failed download is reported like a failed
                // request.
                override fun onError(e: Throwable) {
                    ExceptionUtil.logExceptionToCrashlyticsForRelease(TAG, e)
                    layerLoadListener.onLayerLoaded(EWeatherLayerType.RADAR, null, false)
                }

                override fun onNext(result: RadarForecastResult?) {
                    if (result != null) {
                        // Hands the targets over to usedTargets; without this, the doOnUnsubscribe
                        // hook that runs after completion would clear the bitmaps just stored in
                        // the fields.
                        synchronized(pendingTargets) { pendingTargets.clear() }
                        usedTargets.add(result.radarTarget)
                        usedTargets.add(result.radarForecastTarget)
                        
                        radarFrames = result.radarFrames
                        radarBitmap = result.radarBitmap
                        forecastFrames = result.radarForecastFrames
                        forecastBitmap = result.radarForecastBitmap

                        // Bitmaps are stored even when a frame list is empty, but only a result
                        // with frames in both lists reaches onRadarImageLoaded.
                        if (result.hasValidData()) {
                            // Radar frames come first, then forecast frames, matching the index
                            // split in showFrame.
                            onRadarImageLoadedListener.onRadarImageLoaded(result.getAllFrames())
                        } else {
                            layerLoadListener.onLayerLoaded(EWeatherLayerType.RADAR, null, false)
                        }
                    } else {
                        layerLoadListener.onLayerLoaded(EWeatherLayerType.RADAR, null, false)
                    }
                }
            })
    }

    /**
     * Follows the same pending-then-used ownership pattern as the radar load, with a single
     * request and bitmap.
     */
    private fun loadRonRadarLayer() {
        clearUsedTargets()

        ronSubscription?.unsubscribe()
        val pendingTargets = mutableListOf<FutureTarget<Bitmap>>()
        ronSubscription = srfCdnRepository.getRadarForecastMercatorData(prefs.ronMercator)
            .map { response ->
                val mercator = response.body()
                val success = response.isSuccessful && mercator != null
                
                if (success) {
                    // Uses the RON file path from prefs rather than the radar one.
                    val url = prefs.getApiRonRadarFramesFile(mercator!!.urlFileName)
                    val target = loadBitmapSync(url)
                    synchronized(pendingTargets) { pendingTargets.add(target) }
                    RonRadarResult(
                        frames = mercator.frames,
                        bitmap = target.get(),
                        target = target
                    )
                } else {
                    null
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnUnsubscribe {
                synchronized(pendingTargets) {
                    pendingTargets.forEach { glide.clear(it) }
                    pendingTargets.clear()
                }
            }
            .subscribe(object : Subscriber<RonRadarResult?>() {
                override fun onCompleted() {
                    // Not used
                }

                override fun onError(e: Throwable) {
                    ExceptionUtil.logExceptionToCrashlyticsForRelease(TAG, e)
                    layerLoadListener.onLayerLoaded(EWeatherLayerType.RON, null, false)
                }

                override fun onNext(result: RonRadarResult?) {
                    if (result != null) {
                        synchronized(pendingTargets) { pendingTargets.clear() }
                        usedTargets.add(result.target)
                        ronFrames = result.frames
                        ronBitmap = result.bitmap

                        if (result.hasValidData()) {
                            onRadarImageLoadedListener.onRadarImageLoaded(result.frames)
                        } else {
                            layerLoadListener.onLayerLoaded(EWeatherLayerType.RON, null, false)
                        }
                    } else {
                        layerLoadListener.onLayerLoaded(EWeatherLayerType.RON, null, false)
                    }
                }
            })
    }

    /**
     * Releases delivered bitmaps and cancels both loads, which also clears any pending targets.
     */
    override fun onDestroy() {
        clearUsedTargets()
        radarSubscription?.unsubscribe()
        ronSubscription?.unsubscribe()
    }

    /**
     * The returned target must eventually be passed to glide.clear, either from usedTargets or
     * from a pending list.
     */
    private fun loadBitmapSync(url: String): FutureTarget<Bitmap> {
        return glide.asBitmap()
            .load(url)
            .submit()
    }

    private fun clearUsedTargets() {
        for (target in usedTargets) {
            glide.clear(target)
        }
        usedTargets.clear()
    }

    /**
     * With 12 radar frames and 6 forecast frames, index 14 shows forecast frame 2 and index 5
     * shows radar frame 5.
     */
    fun showFrame(index: Int) {
        val type = weatherLayerType ?: return

        when (type) {
            EWeatherLayerType.RADAR -> {
                val bitmap = radarBitmap
                val frames = radarFrames
                val forecastBmp = forecastBitmap
                val forecastFrames = forecastFrames
                
                // If the forecast strip is missing or recycled, an index of 12 or more falls to
                // the radar branch, where createBitmapFrame returns null because the slice lies
                // past the strip's width.
                if (forecastBmp != null && !forecastBmp.isRecycled && frames != null && forecastFrames != null && index >= frames.size) {
                    showFrame(type, forecastBmp, index - frames.size, forecastFrames.size)
                } else if (bitmap != null && !bitmap.isRecycled && frames != null) {
                    showFrame(type, bitmap, index, frames.size)
                }
            }
            EWeatherLayerType.RON -> {
                val bitmap = ronBitmap
                val frames = ronFrames
                if (bitmap != null && !bitmap.isRecycled && frames != null) {
                    showFrame(type, bitmap, index, frames.size)
                }
            }
            else -> Unit
        }
    }

    private fun showFrame(type: EWeatherLayerType, bitmap: Bitmap, orderNumber: Int, framesCount: Int) {
        // A negative index or a count below one yields no frame and no callback.
        if (orderNumber <= -1 || framesCount <= 0) return
        // A null frame produces no callback at all, not a failure report.
        val createdBitmap = createBitmapFrame(bitmap, framesCount, orderNumber)
        if (createdBitmap != null) {
            layerLoadListener.onLayerLoaded(type, createdBitmap, true)
        }
    }

    private fun createBitmapFrame(
        bitmap: Bitmap,
        framesCount: Int,
        orderNumber: Int
    ): Bitmap? {
        // Example: a 1200x500 strip with 12 frames gives frameWidth 100, imageShift 62 and
        // frameHeight 438. The crop then starts at y 109 and is 500 - 328 = 172 pixels tall.
        val frameWidth = bitmap.width / framesCount
        val imageShift = (frameWidth * FRAME_RATIO).toInt()
        val frameHeight = bitmap.height - imageShift

        // frameWidth is 0 when the strip is narrower than framesCount, which integer division
        // allows.
        if (frameWidth <= 0 || bitmap.height <= 0) return null
        // Requires (orderNumber + 1) * frameWidth to fit within the strip width.
        if (bitmap.width < frameWidth + orderNumber * frameWidth) return null
        if (frameHeight <= 0) return null

        // A null matrix with filtering on copies the region without scaling.
        return Bitmap.createBitmap(
            bitmap,
            orderNumber * frameWidth,
            frameHeight / 4,
            frameWidth,
            bitmap.height - frameHeight * 3 / 4,
            null,
            true
        )
    }

    /**
     * Carries the Glide targets alongside the bitmaps, so onNext can take over their release.
     */
    private data class RadarForecastResult(
        var radarFrames: List<RadarFrame>?,
        var radarBitmap: Bitmap?,
        var radarTarget: FutureTarget<Bitmap>,
        var radarForecastFrames: List<RadarFrame>?,
        var radarForecastBitmap: Bitmap?,
        var radarForecastTarget: FutureTarget<Bitmap>
    ) {
        fun hasValidData(): Boolean {
            // All four parts are required; a radar strip without forecast data counts as invalid.
            return !radarFrames.isNullOrEmpty() &&
                    radarBitmap != null &&
                    !radarForecastFrames.isNullOrEmpty() &&
                    radarForecastBitmap != null
        }

        /**
         * Null lists are skipped, so the result may be shorter than the frames stored in the
         * fields.
         */
        fun getAllFrames(): List<RadarFrame> {
            val result = mutableListOf<RadarFrame>()
            radarFrames?.let { result.addAll(it) }
            radarForecastFrames?.let { result.addAll(it) }
            return result
        }
    }

    private data class RonRadarResult(
        var frames: List<RadarFrame>?,
        var bitmap: Bitmap?,
        var target: FutureTarget<Bitmap>
    ) {
        /**
         * A bitmap with no frames is invalid, since showFrame needs a frame count above zero.
         */
        fun hasValidData(): Boolean {
            return !frames.isNullOrEmpty() && bitmap != null
        }
    }

    companion object {
        private const val TAG = "RadarLayerController"
        /**
         * Multiplied by frameWidth in createBitmapFrame to get the vertical shift that shapes the
         * crop.
         */
        private const val FRAME_RATIO = 0.625f
    }
}
