/*
 * Packs many unrelated callback and adapter roles into one class: the integer kind picks which
 * role an instance plays, and value holds the one object that role works on. The secondary
 * constructors build value for a given kind, such as a logger, a settings file, an emoji helper, a
 * content-info builder or an array of animation vectors. Each interface method casts value to the
 * type it expects and delegates to it, so calling a method that does not match the stored value
 * fails at that cast. Among the methods, only accept branches on kind. The content-info methods
 * share one mutable builder, so d, j and setExtras must run before build.
 */
package app.dispatch3

import analytics.EventConnectorImpl
import android.content.ClipData
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.util.Log
import android.util.SparseArray
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.autofill.AutofillManager
import android.widget.EditText
import androidx.appcompat.widget.N0
import androidx.appcompat.widget.p0_2
import androidx.compose.animation.core.n_2
import androidx.compose.animation.core.r_2
import androidx.compose.animation.core.y_2
import androidx.compose.foundation.gestures.M_2
import androidx.datastore.core.D_2
import androidx.datastore.core.w_2
import androidx.media3.exoplayer.ExoPlayer
import androidx.profileinstaller.ProfileInstallReceiver
import callbacks.Callback
import castclient.ApiClient
import castclient.ApiProxy
import castclient.DeviceClient
import castclient.DeviceControllerProxy
import castclient.RequestCallback
import castclient.ResultCallbackStub
import castimages.BitmapCallback
import castimages.ImageFetcher
import castmedia.MediaClient
import castmedia.MediaPendingResult
import castmedia.MediaResult
import castsdk.CastConnection
import castsession.SessionHandler
import castsession.SessionTaskCallback
import ch.alririo.pillarbox.core.business.integrationlayer.service.IlHost
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.cast.v_2
import com.google.android.gms.tasks.Task
import com.google.gson.JsonIOException
import com.google.gson.stream.JsonToken
import contentapi.ContentInfoApi
import contentcompat.ContentInfoWrapper
import contentcompat.TypedCallback
import crashanalytics.EventLogger
import crashfiles.FileStore
import crashreport.CrashHandlingCallable
import crashreport.IoUtils
import crashreport.TaskWaiter
import emoji.EditTextEmojiSupport
import gmsapi.RemoteInvocation
import gmscommon.ParcelRequest
import gmsservice.RemoteClient
import gmsservice.RemoteProxy
import gmstasks.CompletionListener
import gmstasks.CompletionSource
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.TimeoutException
import java.util.logging.Logger
import jsonstream.TokenReader
import menusupport.HoverRunnable
import org.json.JSONObject
import profiling.InstallDiagnostics
import retrofit2.Converter
import streams.ByteSink
import streams.ByteSource
import taskutil.ContinuationAdapter
import tracking.PlayerTracker

/**
 * Handler that serves several unrelated interfaces; [kind] selects the behaviour and [value] holds its state.
 */
@Suppress("TooManyFunctions")
class MultiTypeHandler(@JvmField var value: Any?, @JvmField val kind: Int) :
    InstallDiagnostics,
    PlayerTracker,
    Callback,
    RemoteInvocation,
    CompletionListener,
    RequestCallback,
    BitmapCallback,
    EventLogger,
    Converter<Any?, Any?>,
    p0_2,
    N0,
    n_2,
    androidx.compose.foundation.gestures.snapping.b_2,
    androidx.core.view.c_2,
    androidx.datastore.core.okio.b_2<Any?> {
    /**
     * Picks the initial value from kind alone: for example kind 5 stores IlHost.PROD and kind 28
     * an empty SparseArray. Any kind not listed here, including ones used by accept, gets a fresh
     * ch.alririo.pillarbox.player.utils.c_2 instance.
     */
    constructor(kind: Int) : this(
        value = when (kind) {
            KIND_EMPTY -> null
            KIND_BASE_URL -> IlHost.PROD
            KIND_TYPED_CALLBACK -> TypedCallback(22)
            KIND_SPARSE_ARRAY -> SparseArray<Any?>()
            else -> ch.alririo.pillarbox.player.utils.c_2()
        },
        kind = kind,
    )

    /**
     * Passes value and kind through unchanged.
     */
    constructor(
        owner: Any?,
        value: Any?,
        kind: Int,
    ) : this(kind = kind, value = value)

    /**
     * Stores the Logger registered under name, so two instances built with the same name share one
     * logger object.
     */
    @Suppress("ImplicitNullableNothingType")
    constructor(name: String) : this(
        kind = KIND_LOGGER_NAME,
        value = Logger.getLogger(name),
    )

    /**
     * The file sits directly in the store's files directory, and readCachedSettings later reads it
     * from value.
     */
    constructor(store: FileStore) : this(
        kind = KIND_SETTINGS_FILE,
        value = File(store.filesDir as File, "com.crashlytics.settings.json"),
    )

    /**
     * Keeps the emoji helper built around the field rather than the field itself.
     */
    constructor(field: EditText) : this(
        value = EditTextEmojiSupport(field),
        kind = KIND_EMOJI_EDIT_TEXT,
    )

    /**
     * This delegate backs a, l and defaultValue, which all cast value back to w_2.
     */
    constructor(delegate: w_2<Any?>) : this(
        value = delegate,
        kind = KIND_SERIALIZER,
    )

    /**
     * The builder returned here is kept in value and changed in place by d, j and setExtras before
     * build turns it into the final object.
     */
    constructor(data: ClipData, type: Int) : this(
        kind = KIND_COMPAT_CONTENT_INFO,
        value = ContentInfoApi.createBuilder(data, type),
    )

    /**
     * Builds one y_2 per dimension reported by vectorConverter.b(), each from the same start and
     * end and that dimension's index; for a converter reporting 2, the array holds entries for
     * indices 0 and 1, and get(key) reads them back.
     */
    constructor(
        start: Float,
        end: Float,
        vectorConverter: androidx.compose.animation.core.m_2,
    ) : this(
        kind = KIND_VECTOR_ARRAY,
        value = Array(size = vectorConverter.b()) { y_2(start, end, vectorConverter.a(it)) },
    )

    /**
     * Wraps the raw stream before handing it to the delegate, so the delegate never sees
     * ByteSource directly.
     */
    override suspend fun a(inputStream: ByteSource): Any? {
        return (value as w_2<Any?>).readFrom(
            com.fasterxml.jackson.databind.util.d_2(inputStream, 2),
        )
    }

    /**
     * t1 is the connected client and t2 the completion to signal; how they are cast depends on
     * kind.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(t1: Any?, t2: Any?) {
        when (kind) {
            // Sends two transactions in order: the first carries the stored listener and uses code
            // 18, the second sends a fresh parcel with code 17. The completion gets null only
            // after both calls return; if either throws, it is never set.
            KIND_CAST_LISTENER -> {
                val connection = value as CastConnection
                val client = t1 as DeviceClient
                val completion = t2 as CompletionSource

                val proxy = client.getService() as DeviceControllerProxy
                val parcel = proxy.L()
                v_2.d(parcel, connection.listener)
                proxy.d2(parcel, 18)
                val nextProxy = client.getService() as DeviceControllerProxy
                nextProxy.d2(nextProxy.L(), 17)

                completion.setResult(null)
            }
            // Writes the callback binder first and the names after it. The completion is not set
            // here; it is passed into the callback stub written into the parcel.
            KIND_STRING_ARRAY -> {
                val names = value as Array<String>
                val client = t1 as ApiClient
                val completion = t2 as CompletionSource
                val callback = ResultCallbackStub(0, completion)
                val proxy = client.getService() as ApiProxy
                val parcel = proxy.L()
                v_2.d(parcel, callback)
                parcel.writeStringArray(names)
                proxy.d2(parcel, 5)
            }
            else -> {
                val client = t1 as RemoteClient
                val completion = t2 as CompletionSource
                val proxy = client.getService() as RemoteProxy
                val request = value as ParcelRequest?
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(proxy.i)
                // Writes a presence flag before the body: 0 when there is no request, 1 followed
                // by the request's own fields otherwise, so the receiver can tell the cases apart.
                if (request == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    request.writeToParcel(parcel, 0)
                }
                // The last argument 1 is Binder.FLAG_ONEWAY, so the call does not wait for the
                // remote side and no reply parcel is needed.
                try {
                    // One-way call with transaction code 1
                    proxy.h.transact(1, parcel, null, 1)
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws; in that case the exception propagates and the completion is not set.
                    parcel.recycle()
                }
                completion.setResult(null)
            }
        }
    }

    override suspend fun b(
        scrollState: M_2,
        offset: Float,
        velocity: Float,
        onAnimationStep: (Float) -> Unit,
    ): androidx.compose.foundation.gestures.snapping.a_2 {
        // Passes offset 0 and the given velocity to b_2.b to build the starting argument, and
        // hands the object stored in value to d_2.a as its fourth argument.
        return androidx.compose.foundation.gestures.snapping.d_2.a(
            scrollState,
            offset,
            androidx.compose.animation.core.b_2.b(0.0f, velocity, 28),
            value as r_2,
            onAnimationStep,
        )
    }

    override fun build(): androidx.core.view.g_2 {
        return androidx.core.view.g_2(ContentInfoWrapper((value as ContentInfo.Builder).build()))
    }

    override fun c(
        menu: androidx.appcompat.view.menu.m_2,
        menuItem: androidx.appcompat.view.menu.o_2,
    ) {
        // Drops every pending callback on the handler (a null token matches all) before scheduling
        // a new one, so at most one delayed runnable from this method is pending.
        val g = (value as androidx.appcompat.view.menu.g_2)
        val handler = g.f
        handler.removeCallbacksAndMessages(null)
        val preparedPanels = g.h
        var panelIndex = -1
        // Finds the panel whose menu is the one hovered, comparing by identity; if none matches,
        // nothing is posted.
        for (index in 0 until preparedPanels.size) {
            if (menu === (preparedPanels[index] as androidx.appcompat.view.menu.f_2).b) {
                panelIndex = index
                break
            }
        }
        if (panelIndex == -1) {
            return
        }

        // The neighbour after the matched panel, or null when it is the last: with panels [A, B],
        // hovering A yields B and hovering B yields null.
        val nextPanelIndex = panelIndex + 1
        val nextPanel = if (nextPanelIndex < preparedPanels.size) {
            preparedPanels[nextPanelIndex] as androidx.appcompat.view.menu.f_2
        } else {
            null
        }
        // Posts 200 ms ahead on the uptime clock with the menu as token, which lets i remove just
        // this runnable.
        handler.postAtTime(HoverRunnable(this, nextPanel, menuItem, menu, 1), menu, SystemClock.uptimeMillis() + 200L)
    }

    @Throws(IOException::class)
    override fun convert(value: Any?): Any? {
        // The parameter shadows the property, so the adapter below is reached through this.value.
        value as okhttp3.M_2
        val jsonReader = TokenReader(value.h())
        // Strict mode makes malformed input fail instead of being tolerated.
        jsonReader.lenient = false
        try {
            val result = (this.value as com.google.gson.i).read(jsonReader)
            // Rejects input with extra content after the first value, such as two objects back to
            // back, instead of silently ignoring it.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            return result
        } finally {
            // Closes the body in finally, so it is released whether reading succeeds or throws.
            value.close()
        }
    }

    override fun d(uri: Uri) {
        ContentInfoApi.setLinkUri(value as ContentInfo.Builder, uri)
    }

    /**
     * Completes the pending result with status 2103 and MediaResult tag 1; if a result was already
     * set, the IllegalStateException is logged and not rethrown.
     */
    override fun onRequestReplaced(requestId: Long) {
        try {
            val pendingResult = value as MediaPendingResult
            val status = Status(2103, null, null, null)
            pendingResult.q0(MediaResult(status, 1))
        } catch (e: IllegalStateException) {
            val logger = MediaClient.LOGGER
            Log.e(logger.tag, logger.format("Result already set when calling onRequestReplaced", *arrayOf<Any>()), e)
        }
    }

    override fun onCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Codes without a name, such as 9 or 0, map to an empty message.
     */
    override fun onResultReceived(resultCode: Int, error: Any?) {
        val result = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 are logged as errors with the throwable; for example code 7 logs
        // RESULT_IO_EXCEPTION at error level, while code 1 logs RESULT_INSTALL_SUCCESS at debug
        // level. Every code is then forwarded to the receiver.
        when (resultCode) {
            7,
            8,
            6,
            -> Log.e("ProfileInstaller", result, error as Throwable?)
            else -> Log.d("ProfileInstaller", result)
        }
        (value as ProfileInstallReceiver).setResultCode(resultCode)
    }

    /**
     * A key outside the array built by the vector constructor throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun get(key: Int): androidx.compose.animation.core.w_2 {
        return (value as Array<y_2>)[key]
    }

    override val defaultValue: Any?
        get() = (value as w_2<Any?>).defaultValue

    override fun onBitmapLoaded(input: Bitmap) {
        (value as ImageFetcher).deliverBitmap(input, 3)
    }

    /**
     * Removes only runnables posted with this menu as token, which cancels a hover callback
     * scheduled by c for the same menu.
     */
    override fun i(menu: androidx.appcompat.view.menu.m_2, item: MenuItem) {
        val g = (value as androidx.appcompat.view.menu.g_2)
        val handler = g.f
        handler.removeCallbacksAndMessages(menu)
    }

    override fun j(flags: Int) {
        ContentInfoApi.setFlags(value as ContentInfo.Builder, flags)
    }

    /**
     * start and stop pass the same stored instance to the player, so they work on one object for
     * the life of this handler.
     */
    override fun stop(player: ExoPlayer) {
        player.e0(value as ch.alririo.pillarbox.player.utils.c_2)
    }

    /**
     * The parameter shadows the property; the delegate is reached through this.value.
     */
    override suspend fun l(value: Any?, outputStream: ByteSink) {
        (this.value as w_2<Any?>).writeTo(value, D_2(outputStream, 3))
    }

    /**
     * Forwards the finished task to the handler held by the stored callback, labelled
     * "joinApplication".
     */
    override fun onComplete(result: Task<*>) {
        SessionHandler.onTaskResult((value as SessionTaskCallback).handler as SessionHandler, "joinApplication", result)
    }

    override fun start(player: ExoPlayer, data: Any?) {
        player.Z(value as ch.alririo.pillarbox.player.utils.c_2)
    }

    /**
     * Build url
     *
     * @param imageUrl Url
     * @return Built url
     */
    fun buildImageUrl(imageUrl: String): String {
        // Encodes the whole input as a query value, so for example "a b/c" becomes "a+b%2Fc".
        val encodedUrl = URLEncoder.encode(imageUrl, Charsets.UTF_8.name())
        // Requires value to be an IlHost, which the kind 5 constructor supplies.
        return "${(value as IlHost).a()}/images/?imageUrl=$encodedUrl&format=webp&width=480"
    }

    /**
     * On visibility changed
     *
     * @param view Associated view
     * @param virtualId Child virtual view id
     * @param isVisible `true` if visible, `false` otherwise
     */
    fun notifyViewVisibilityChanged(view: View, virtualId: Int, isVisible: Boolean) {
        (value as AutofillManager).notifyViewVisibilityChanged(view, virtualId, isVisible)
    }

    fun handleUncaughtException(
        settingsProvider: com.google.firebase.crashlytics.internal.settings.a_2,
        thread: Thread,
        ex: Throwable,
    ) {
        // Locking on the handler makes concurrent uncaught exceptions from different threads
        // handled one at a time.
        val handler = (value as com.google.firebase.crashlytics.internal.common.a_2)
        synchronized(handler) {
            val message = StringBuilder()
                .append("Handling uncaught exception \"")
                .append(ex)
                .append("\" from thread ")
                .append(thread.name)
                .toString()
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null)
            }

            // The time is taken before the job is queued, so it reflects when the exception was
            // handled, not when the job runs.
            val timestamp = System.currentTimeMillis()
            val worker = handler.e.a
            val job = CrashHandlingCallable(handler, timestamp, ex, thread, settingsProvider)
            // Appends the job to the worker's tail task under its lock, so it runs only after all
            // earlier queued work and later jobs chain after it.
            val task = synchronized(worker.lock) {
                val next = worker.tail.continueWithTask(worker.executor, ContinuationAdapter(job, 10))
                worker.tail = next
                next
            }

            try {
                // Blocks the crashing thread until the job finishes; a timeout and other failures
                // are logged and not rethrown.
                TaskWaiter.await(task)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    /**
     * Completes the pending result with the received status code and MediaResult tag 2; a second
     * completion is caught and logged like in onRequestReplaced.
     */
    override fun onRequestCompleted(requestId: Long, customData: Any?, statusCode: Int) {
        try {
            val pendingResult = value as MediaPendingResult
            val status = Status(statusCode, null, null, null)
            pendingResult.q0(MediaResult(status, 2))
        } catch (t: IllegalStateException) {
            val logger = MediaClient.LOGGER
            Log.e(logger.tag, logger.format("Result already set when calling onRequestCompleted", *arrayOf<Any>()), t)
        }
    }

    /**
     * Get cached settings
     *
     * @return [JSONObject] containing the settings, or `null` if the file is missing or unreadable
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var fileInput: FileInputStream? = null

        // A missing file gives null with a verbose log, and any read or parse failure gives null
        // with an error log.
        return try {
            val cachedSettingsFile = value as File

            if (cachedSettingsFile.exists()) {
                fileInput = FileInputStream(cachedSettingsFile)
                return JSONObject(IoUtils.streamToString(fileInput))
            } else {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                null
            }
        } catch (error: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", error)
            null
        } finally {
            // Runs on every path, including the early return inside try, so an opened stream is
            // closed after parsing.
            IoUtils.closeOrLog(fileInput, "Error while closing settings cache file.")
        }
    }

    override fun setExtras(extras: Bundle?) {
        val context = (value as ContentInfo.Builder)
        ContentInfoApi.setExtras(context, extras)
    }

    /**
     * Passes two fixed strings and the caller's bundle straight to the stored connector.
     */
    override fun logEvent(params: Bundle) {
        val firebaseAnalytics = (value as EventConnectorImpl)
        val actionName = "clx"
        firebaseAnalytics.logEvent(actionName, "_ae", params)
    }

    /**
     * Named kind codes used by the constructors and accept; any other code still builds an
     * instance through the fallback branch of the kind constructor.
     */
    companion object {
        private const val KIND_EMPTY = 3
        private const val KIND_EMOJI_EDIT_TEXT = 4
        private const val KIND_BASE_URL = 5
        private const val KIND_CAST_LISTENER = 7
        private const val KIND_STRING_ARRAY = 11
        private const val KIND_LOGGER_NAME = 15
        private const val KIND_SETTINGS_FILE = 17
        private const val KIND_VECTOR_ARRAY = 20
        private const val KIND_TYPED_CALLBACK = 24
        private const val KIND_COMPAT_CONTENT_INFO = 25
        private const val KIND_SERIALIZER = 26
        private const val KIND_SPARSE_ARRAY = 28
    }
}
