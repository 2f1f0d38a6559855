/*
 * Adapts one stored delegate object to many callback interfaces. Each constructor, setter or
 * factory decides what `delegate` holds: a read-only list, arc segments, an insets controller, an
 * HTTP client, a spring animation, a breadcrumb handler or a sign-in store. Each override first
 * casts `delegate` to the type it expects and then forwards to it. The HTTP path logs each outcome
 * and then hands failures or response bytes to a NativeHttpRequest. Other paths turn analytics
 * events into JSON breadcrumbs, letterbox bitmaps to 16:9, and lay out views from window insets.
 */
package app.bridge2

import analytics.AnalyticsEventReceiver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.FrameLayout
import androidx.appcompat.R
import androidx.appcompat.widget.s1_2
import androidx.compose.animation.core.l0_2
import androidx.compose.animation.core.m_2
import androidx.compose.animation.core.n_2
import androidx.compose.animation.core.o_2
import androidx.compose.foundation.lazy.layout.h_2
import androidx.core.view.A0_2
import androidx.core.view.D_2
import androidx.core.view.O_2
import androidx.core.view.W_2
import androidx.core.view.v_2
import androidx.media3.exoplayer.hls.s_2
import animation.FloatSpecAnimation
import animation.PerComponentSpringAnimations
import animation.SharedSpringAnimations
import breadcrumbs.BreadcrumbSource
import cast.CastClient
import cast.CastSessionHolder
import connection.ConnectionFailureListener
import crashreport.BreadcrumbHandler
import crashreport.DeferredTask
import db.DatabaseOpenHelper
import images.BitmapCallback
import images.ImageReceiver
import insets.LegacyInsetsController
import loading.LoaderCallback
import loading.TrackGroups
import logging.RequestLogger
import media.PlaybackListener
import memory.BitmapCacheStore
import memory.BitmapMemoryCache
import memory.CacheKey
import memory.CachedBitmap
import network.HttpClientProvider
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.io.InterruptedIOException
import java.net.NoRouteToHostException
import java.net.ProtocolException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import javax.net.ssl.SSLException
import org.maplibre.android.http.NativeHttpRequest
import okhttp3.K_2
import okhttp3.M_2
import okhttp3.C
import okhttp3.j_2
import okhttp3.k_2
import com.fasterxml.jackson.databind.ObjectReader
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task
import queue.MediaQueueEntry
import sqlite.DatabaseConnection
import sqlite.DatabaseDriver
import status.ConnectionStatus
import support.ValueStore
import tasks.CompleteListener
import tasks.SuccessListener
import tracks.TrackGroupEntry
import video.FrameRenderListener
import video.VideoRenderer

class CompositeAdapter : PlaybackListener, k_2, FrameRenderListener, CompleteListener, BitmapCallback,
    BreadcrumbSource, AnalyticsEventReceiver, retrofit2.i<M_2, Any>, ConnectionFailureListener, v_2,
    l0_2<m_2>, LoaderCallback<s_2>, DatabaseDriver, BitmapMemoryCache, SuccessListener {
    /**
     * Holds the one object that all callback methods cast to their own expected type. Which type
     * that is depends on the constructor or setter used. A method called on an adapter built for
     * another purpose throws ClassCastException at its cast.
     */
    @JvmField
    var delegate: Any? = null

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    constructor() {
        this.delegate = null
    }

    constructor(openHelper: DatabaseOpenHelper) {
        this.delegate = openHelper
    }

    constructor(list: ArrayList<*>) {
        // The read-only view still shows later changes made to the original list.
        this.delegate = Collections.unmodifiableList(list)
    }

    /**
     * Builds one array of o_2 entries for each interval between two consecutive time points. So
     * values needs one row per time point, and arcModes needs at least one code per interval. Each
     * row is read as x,y pairs: a row of 4 values gives arcCount 2, pairing indices 0,1 and 2,3.
     */
    constructor(arcModes: IntArray, timePoints: FloatArray, values: Array<FloatArray>) {
        val count = timePoints.size - 1
        val arcs = arrayOfNulls<Array<o_2>>(count)
        // lastArcMode remembers the last direction that was chosen, so code 3 can flip it. Code 0
        // maps to mode 3, and codes 4 and 5 pass through unchanged. Any other code keeps the mode
        // from the previous interval.
        var lastArcMode = 1
        var mode = 1
        var index = 0
        while (index < count) {
            // mode 3 alternates between the two arc directions on every segment
            when (arcModes[index]) {
                0 -> mode = 3
                1 -> {
                    lastArcMode = 1
                    mode = lastArcMode
                }
                2 -> {
                    lastArcMode = 2
                    mode = lastArcMode
                }
                3 -> {
                    // Example: starting from 1, the codes 3, 3, 3 give the modes 2, 1, 2.
                    lastArcMode = if (lastArcMode != 1) 1 else 2
                    mode = lastArcMode
                }
                4 -> mode = 4
                5 -> mode = 5
            }
            val start = values[index]
            val end = values[index + 1]
            val startTime = timePoints[index]
            val endTime = timePoints[index + 1]
            val arcCount = start.size / 2 + start.size % 2
            val segmentMode = mode
            arcs[index] = Array(arcCount) { arc ->
                val x = arc * 2
                val y = x + 1
                o_2(startTime, endTime, start[x], segmentMode, start[y], end[x], end[y])
            }
            index++
        }
        this.delegate = arcs
    }

    constructor(view: View) {
        // On API 30 and above, D_2 is built with the view attached. Older releases get
        // LegacyInsetsController instead.
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = D_2(view, 25)
            controller.d = view
            this.delegate = controller
        } else {
            this.delegate = LegacyInsetsController(view, 25)
        }
    }

    constructor(controller: WindowInsetsController) {
        // Wraps an existing platform controller, so no view is passed.
        val compat = D_2(null, 25)
        compat.e = controller
        this.delegate = compat
    }

    constructor(kind: Int) {
        // Only 4, 20 and 25 pick a specific delegate. Any other value falls back to
        // ValueStore(11). Kind 4 reuses the shared client from HttpClientProvider instead of
        // creating one.
        when (kind) {
            4 -> this.delegate = HttpClientProvider.client.value as C
            20 -> this.delegate = androidx.compose.runtime.collection.e_2(arrayOfNulls<h_2>(16))
            25 -> this.delegate = AtomicBoolean(false)
            else -> this.delegate = ValueStore(11)
        }
    }

    constructor(dampingRatio: Float, stiffness: Float, visibilityThreshold: m_2?) {
        // Uses per-component springs when a visibility threshold is given, and one shared spring
        // otherwise. Either way the result is wrapped in FloatSpecAnimation, which a, b, r, o and
        // i forward to.
        val animations: n_2 = if (visibilityThreshold != null) {
            PerComponentSpringAnimations(dampingRatio, stiffness, visibilityThreshold)
        } else {
            SharedSpringAnimations(dampingRatio, stiffness)
        }
        this.delegate = FloatSpecAnimation(animations)
    }

    override fun registerBreadcrumbHandler(delegate: BreadcrumbHandler) {
        // Replaces whatever delegate was set before. onEvent returns early until a handler has
        // been stored here. Level 3 is Log.DEBUG.
        this.delegate = delegate
        if (Log.isLoggable(
                "FirebaseCrashlytics",
                3
            )
        ) Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null as Throwable?)
    }

    override fun onEvent(name: String?, params: Bundle) {
        // A null delegate means no handler is registered yet, so the event is dropped.
        val handler = delegate as BreadcrumbHandler? ?: return
        try {
            val logMessage = "\$A\$:" + buildEventJson(name, params)
            val reporter = handler.reporter
            // The timestamp is relative to the reporter's start: a start of 1000 ms and a current
            // time of 4500 ms give 3500. The task runs later on the common worker, not on the
            // caller's thread.
            val timestampMillis: Long = System.currentTimeMillis() - reporter.startTime
            reporter.workers.commonWorker.submit(DeferredTask(reporter, timestampMillis, logMessage, 0))
        } catch (ignored: JSONException) {
            // The event is dropped and the exception is not rethrown.
            Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null as Throwable?)
        }
    }

    /**
     * Classifies the exception and logs it when a request can be found. It then always reports the
     * error type and message to the NativeHttpRequest delegate. onFailure calls it, and so does
     * onResponse when reading the body throws.
     */
    fun handleRequestFailure(call: j_2?, e: Exception) {
        val message: String =
            if (e.message != null) e.message.toString() else "Error processing the request"
        // 0 = connection error, 1 = temporary error, 2 = permanent error
        val errorType: Int = if (e is NoRouteToHostException || e is UnknownHostException || e is SocketException || e is ProtocolException || e is SSLException) {
            0
        } else if (e is InterruptedIOException) {
            1
        } else {
            2
        }
        if (call != null) {
            // Logging is skipped when there is no call or its b field is null. The failure is
            // still reported below.
            val request = (call as okhttp3.internal.connection.i).b
            if (request != null) {
                val protocol = request.a.i
                val debugSeverity =
                    if (errorType == 1) 3 else if (errorType == 0) 4 else 5
                RequestLogger.log(
                    debugSeverity,
                    "Request failed due to a " + (if (errorType == 1) "temporary" else if (errorType == 0) "connection" else "permanent") + " error: " + message + " "
                )
            }
        }
        (delegate as NativeHttpRequest).handleFailure(
            errorType,
            message
        )
    }

    override fun onFailure(call: j_2, e: IOException) {
        handleRequestFailure(call, e)
    }

    override fun onResponse(call: j_2, response: K_2) {
        // Logs success at level 2, or logs the code and message at level 3. It then reads the
        // whole body and forwards the status code, six headers and the bytes to the delegate. A
        // non-2xx response is still forwarded, not treated as a failure.
        val successful = response.k()
        val message = response.c
        val code = response.d
        if (successful) {
            RequestLogger.log(
                2,
                "[HTTP] Request was successful (code = " + code + ")."
            )
        } else {
            RequestLogger.log(
                3,
                "[HTTP] Request with response = " + code + ": " + (if (TextUtils.isEmpty(message)) "No additional information" else message)
            )
        }
        val body = response.g
        // With no body the method only logs: the delegate gets no callback at all.
        if (body == null) {
            RequestLogger.log(6, "[HTTP] Received empty response body")
            return
        }
        val bytes: ByteArray
        // The response is closed on both paths. A read failure goes through handleRequestFailure
        // and ends the method, so the delegate is called once per response.
        try {
            bytes = body.a()
        } catch (ioException: IOException) {
            handleRequestFailure(call, ioException)
            return
        } finally {
            response.close()
        }
        (delegate as NativeHttpRequest).onResponse(
            response.d,
            K_2.h("ETag", response),
            K_2.h("Last-Modified", response),
            K_2.h("Cache-Control", response),
            K_2.h("Expires", response),
            K_2.h("Retry-After", response),
            K_2.h("x-rate-limit-reset", response),
            bytes
        )
    }

    override fun convert(value: M_2): Any? {
        try {
            // Parses the body with the ObjectReader delegate. The finally block closes the body
            // even when parsing throws.
            return (delegate as ObjectReader).e(value.h())
        } finally {
            value.close()
        }
    }

    override fun onSuccess(value: Any?) {
        (delegate as coil.util.h_2).invoke(value)
    }

    /**
     * Passes the task to CastClient.handleResult, tagged with the operation name
     * "launchApplication".
     */
    override fun onComplete(task: Task<*>) = CastClient.handleResult(
        (delegate as CastSessionHolder).client as CastClient,
        "launchApplication",
        task
    )

    override fun onContinueLoadingRequested(source: s_2) {
        // Forwards the request to the period's T listener, passing the period rather than the
        // source that asked.
        val hlsPeriod = delegate as androidx.media3.exoplayer.hls.m_2
        hlsPeriod.T.onContinueLoadingRequested(hlsPeriod)
    }

    override fun onBitmapLoaded(bitmap: Bitmap?) {
        // A null bitmap is delivered as null. Example: 1600x1200 gives a target height of 900
        // (900.5 truncated) and top = -150, so the image is centred and its top and bottom are cut
        // off. A 1600x800 image gives top = 50 and leaves bands above and below.
        var scaled: Bitmap? = null
        if (bitmap != null) {
            val width = bitmap.width
            val widthF = width.toFloat()
            val height = bitmap.height
            // letterbox the bitmap into a 16:9 frame of the same width
            val targetHeight = (9.0f * widthF / 16.0f + 0.5f).toInt()
            val top = (targetHeight - height) / 2.0f
            val destRect = RectF(
                0.0f,
                top,
                widthF,
                height + top
            )
            // When the source reports no config, ARGB_8888 is used.
            val config = bitmap.config
            val result = Bitmap.createBitmap(
                width,
                targetHeight,
                config ?: Bitmap.Config.ARGB_8888
            )
            // destRect keeps the source's width and height, so the bitmap is only shifted
            // vertically, never scaled.
            Canvas(result).drawBitmap(bitmap, null, destRect, null)
            scaled = result
        }
        (delegate as ImageReceiver).deliver(scaled, 0)
    }

    override fun set(
        key: CacheKey,
        texture: Bitmap,
        extras: Map<*, *>
    ) {
        (delegate as BitmapCacheStore).put(
            key,
            texture,
            extras,
            coil.util.c_2.d(texture)
        )
    }

    /**
     * Always returns null, so a lookup never finds anything that set stored.
     */
    override fun get(key: CacheKey): CachedBitmap? = null

    /**
     * Ignores fileName and always wraps the helper's writable database.
     */
    override fun open(fileName: String): DatabaseConnection =
        androidx.room.driver.a_2((delegate as DatabaseOpenHelper).writableDatabase)

    override fun trimMemory(level: Int) {
        //no-op
    }

    override fun onConnectionFailed(connectionResult: ConnectionStatus) {
        (delegate as com.google.android.gms.common.api.g_2).F(connectionResult)
    }

    fun build(): MediaQueueEntry {
        // Checks the MediaQueueEntry delegate and returns that same object. startTime may be NaN
        // but must not be negative. playbackDuration may be any value that is not NaN, including a
        // negative one. preloadTime must be a number of at least 0.
        val entry = delegate as MediaQueueEntry
        if (entry.media == null) {
            throw IllegalArgumentException("media cannot be null.")
        }
        if (!entry.startTime.isNaN() && entry.startTime < 0.0) {
            throw IllegalArgumentException("startTime cannot be negative or NaN.")
        }
        if (entry.playbackDuration.isNaN()) {
            throw IllegalArgumentException("playbackDuration cannot be NaN.")
        }
        if (entry.preloadTime.isNaN() || entry.preloadTime < 0.0) {
            throw IllegalArgumentException("preloadTime cannot be negative or Nan.")
        }
        return entry
    }

    @Synchronized
    fun clearPreferences() {
        val store = delegate as SignInStore
        val lock = store.lock
        lock.lock()
        try {
            store.preferences.edit()
                .clear()
                .apply()
        } finally {
            lock.unlock()
        }
    }

    override fun a(): Boolean {
        // The cast makes a wrong delegate type fail here. The result is always false.
        delegate as FloatSpecAnimation
        return false
    }

    /**
     * b, r, o and i pass their arguments unchanged to the FloatSpecAnimation built by the spring
     * constructor.
     */
    override fun b(
        initialValue: m_2,
        targetValue: m_2,
        initialVelocity: m_2,
    ): Long {
        return (delegate as FloatSpecAnimation).b(initialValue, targetValue, initialVelocity)
    }

    override fun r(
        playTimeNanos: Long,
        initialValue: m_2,
        targetValue: m_2,
        initialVelocity: m_2
    ): m_2 {
        return (delegate as FloatSpecAnimation).r(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun o(
        initialValue: m_2,
        targetValue: m_2,
        initialVelocity: m_2,
    ): m_2 {
        return (delegate as FloatSpecAnimation).o(initialValue, targetValue, initialVelocity)
    }

    override fun i(
        playTimeNanos: Long,
        initialValue: m_2,
        targetValue: m_2,
        initialVelocity: m_2
    ): m_2 {
        return (delegate as FloatSpecAnimation).i(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun onFirstFrameRendered() {
        // Does nothing while the renderer has no surface. With a surface it posts the surface and
        // the current elapsed realtime to the dispatcher's handler, if there is one. It marks the
        // first frame as rendered even when no handler exists.
        val renderer = delegate as VideoRenderer
        val surface = renderer.surface
        if (surface != null) {
            val dispatcher = renderer.eventDispatcher
            val handler = dispatcher.handler as Handler?
            if (handler != null) {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                handler.post(DeferredTask(dispatcher, surface, elapsedRealtime))
            }
            renderer.renderedFirstFrame = true
        }
    }

    override fun onFrameDropped() {
        val renderer = delegate as VideoRenderer
        // Drops are only counted while a surface is set, one buffer per call.
        if (renderer.surface != null) {
            renderer.updateDroppedBufferCounters(0, 1)
        }
    }

    /**
     * Sets Y's margins from the system insets and keeps the f0 view sized to the top margin. The
     * returned insets have a top of 0 when that view is shown and k0 is false. Otherwise the
     * original insets are passed to W_2.g unchanged.
     */
    override fun onApplyWindowInsets(
        view: View,
        insets: A0_2
    ): A0_2 {
        // Kept so new insets are only built when idx0 ends up differing from the original top.
        val initialTop = insets.d()
        val outerIcicles = delegate as androidx.appcompat.app.C
        val applicationContext = outerIcicles.L
        var idx0 = insets.d()
        val bnve = outerIcicles.Y
        val visible: Int
        // When Y is missing or has no margin params, visible stays 0 and any existing f0 view is
        // hidden below.
        if (bnve != null && bnve.layoutParams is ViewGroup.MarginLayoutParams) {
            val lp =
                outerIcicles.Y.layoutParams as ViewGroup.MarginLayoutParams
            var consumed = 1
            if (outerIcicles.Y.isShown) {
                // The two rects are allocated once and reused on later inset passes.
                if (outerIcicles.F0 == null) {
                    outerIcicles.F0 = Rect()
                    outerIcicles.G0 = Rect()
                }
                val tmpRect = outerIcicles.F0!!
                val tmpRect2 = outerIcicles.G0!!
                tmpRect.set(
                    /* left = */ insets.b(),
                    /* top = */ insets.d(),
                    /* right = */ insets.c(),
                    /* bottom = */ insets.a()
                )
                s1_2.a(outerIcicles.d0, tmpRect, tmpRect2)
                val top = tmpRect.top
                val left = tmpRect.left
                val right = tmpRect.right
                val appWindowView = outerIcicles.d0
                val rootInsets = O_2.a(appWindowView)
                val insetLeft = rootInsets?.b() ?: 0
                val insetRight = rootInsets?.c() ?: 0
                val marginsChanged: Int
                // Margins are only written when they differ. marginsChanged then decides whether
                // layoutParams is reassigned, which triggers a new layout.
                if (lp.topMargin == top && lp.leftMargin == left && lp.rightMargin == right) {
                    marginsChanged = 0
                } else {
                    lp.topMargin = top
                    lp.leftMargin = left
                    lp.rightMargin = right
                    marginsChanged = 1
                }
                // the status guard view covers the area under the status bar
                if (top > 0 && outerIcicles.f0 == null) {
                    outerIcicles.f0 = View(applicationContext)
                    outerIcicles.f0!!.visibility = View.GONE
                    val lpParams = FrameLayout.LayoutParams(
                        /* width = */ -1,
                        /* height = */ lp.topMargin,
                        /* gravity = */ 51
                    )
                    lpParams.leftMargin = insetLeft
                    lpParams.rightMargin = insetRight
                    outerIcicles.d0.addView(outerIcicles.f0, -1, lpParams)
                } else {
                    val v = outerIcicles.f0
                    if (v != null) {
                        val lpParams = v.layoutParams as ViewGroup.MarginLayoutParams
                        // Updates an existing view only when its height or its side margins no
                        // longer match.
                        if (lpParams.height != lp.topMargin || lpParams.leftMargin != insetLeft || lpParams.rightMargin != insetRight) {
                            lpParams.height = lp.topMargin
                            lpParams.leftMargin = insetLeft
                            lpParams.rightMargin = insetRight
                            outerIcicles.f0!!.layoutParams = lpParams
                        }
                    }
                }
                val statusBarView = outerIcicles.f0
                val showStatusGuard =
                    if (statusBarView != null) {
                        1
                    } else {
                        0
                    }
                // The colour is only set while the view is not yet visible. 8192 is
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which selects the light colour.
                if (showStatusGuard != 0 && statusBarView!!.visibility != View.VISIBLE) {
                    val statusGuard = outerIcicles.f0!!
                    statusGuard.setBackgroundColor(
                        if ((statusGuard.windowSystemUiVisibility and 8192) != 0) {
                            applicationContext.getColor(
                                R.color.abc_decor_view_status_guard_light
                            )
                        } else {
                            applicationContext.getColor(
                                R.color.abc_decor_view_status_guard
                            )
                        }
                    )
                }
                // Unless k0 is set, a present f0 view consumes the top inset: idx0 becomes 0.
                if (!outerIcicles.k0 && showStatusGuard != 0) {
                    idx0 = 0
                }
                visible = showStatusGuard
                consumed = marginsChanged
            } else if (lp.topMargin != 0) {
                lp.topMargin = 0
                visible = 0
            } else {
                visible = 0
                consumed = 0
            }
            if (consumed != 0) {
                outerIcicles.Y.layoutParams = lp
            }
        } else {
            visible = 0
        }
        val statusGuardView = outerIcicles.f0
        if (statusGuardView != null) {
            // 0 and 8 are View.VISIBLE and View.GONE.
            statusGuardView.visibility = if (visible != 0) 0 else 8
        }
        return W_2.g(
            view,
            if (initialTop != idx0) insets.f(insets.b(), idx0, insets.c(), insets.a()) else insets
        )
    }

    fun finishPreparing() {
        // U counts the wrappers still preparing. Only the call that brings it to 0 or below
        // continues. It then joins every wrapper's l0 groups in order: wrappers with 2 and 3
        // groups give 5 entries. The result is stored in V, and then T is notified.
        val hlsPeriod = delegate as androidx.media3.exoplayer.hls.m_2
        if (--hlsPeriod.U > 0) {
            return
        }
        var length = 0
        for (wrapper in hlsPeriod.W) {
            wrapper.g()
            length += wrapper.l0.length
        }
        val groups = arrayOfNulls<TrackGroupEntry>(length)
        var index = 0
        for (wrapper in hlsPeriod.W) {
            wrapper.g()
            val j = wrapper.l0.length
            var i = 0
            while (i < j) {
                wrapper.g()
                groups[index] = wrapper.l0.get(i)
                i++
                index++
            }
        }
        hlsPeriod.V = TrackGroups(groups)
        hlsPeriod.T.onPrepared(hlsPeriod)
    }

    companion object {
        @JvmField
        var instance: CompositeAdapter? = null

        @JvmStatic
        @Throws(JSONException::class)
        fun buildEventJson(str: String?, bundle: Bundle): String {
            // Produces an object with a "name" key and a "parameters" object holding every bundle
            // entry. org.json removes a key whose value is put as null, so a null name omits
            // "name". A non-finite double throws JSONException, which onEvent catches.
            val dataJson = JSONObject()
            val paramsJson = JSONObject()
            for (key in bundle.keySet()) {
                paramsJson.put(
                    key,
                    bundle.get(key)
                )
            }
            dataJson.put("name", str)
            dataJson.put("parameters", paramsJson)
            return dataJson.toString()
        }

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): CompositeAdapter {
            val applicationContext = context.applicationContext
            // First call: builds the adapter, binds it to the SignInStore and prepares the store.
            // If a default account name is stored, it passes that account's options string to
            // GoogleSignInOptions.c and ignores any JSONException. Later calls return the same
            // instance without touching the store.
            return synchronized(CompositeAdapter::class.java) {
                var adapter = instance
                if (adapter == null) {
                    adapter = CompositeAdapter()
                    val untaggedValue = SignInStore.getInstance(applicationContext)
                    adapter.delegate = untaggedValue
                    untaggedValue.prepare()
                    val string = untaggedValue.getString("defaultGoogleSignInAccount")
                    if (!TextUtils.isEmpty(string)) {
                        val string2 = untaggedValue.getString(
                            SignInStore.buildKey("googleSignInOptions", string)
                        )
                        if (string2 != null) {
                            try {
                                GoogleSignInOptions.c(string2)
                            } catch (e: JSONException) {
                                //no-op
                            }
                        }
                    }
                    instance = adapter
                }
                adapter
            }
        }
    }

}
