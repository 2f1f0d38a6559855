/*
 * Acts as a general-purpose holder whose three untyped slots a, b and c mean different things
 * depending on the constructor used. Each method casts the slots to the types it expects, so a
 * method works only on an instance built by the matching constructor or factory. The connectivity
 * role registers a callback at construction, reports reachability through a() and f(), and needs
 * shutdown() to unregister it. The track role needs init() before consume(). The comment role
 * pairs g() with h(), the line role pairs w() with x(), and the configuration role loads through
 * j() or k() before m(), u(), v() or p() read it.
 */
package android.support.v4.media.session

import castapi.CastConnection
import castapi.MessageCallback

import clients.CastServiceClient
import clients.CastServiceStub
import clients.SessionCallback

import clientbase.Checks

import android.content.Context
import android.media.MediaMetadata
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.BadParcelableException
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.support.v4.media.MediaMetadataCompat
import android.util.Log
import android.window.SurfaceSyncGroup

import androidx.compose.ui.graphics.n_2
import androidx.compose.ui.unit.LayoutDirection

import coil.network.d_2
import coil.util.k_2

import com.urbanairship.UALog

import media.FormatBuilder
import media.MimeTypeUtils
import media.TrackFormat

import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.ArrayDeque
import java.util.Arrays
import java.util.NoSuchElementException
import java.util.Properties
import java.util.UUID
import java.util.WeakHashMap
import java.util.regex.Pattern

import net.datafaker.shaded.snakeyaml.comments.CommentType
import net.datafaker.shaded.snakeyaml.events.Event.ID

import okhttp3.A_2

import sections.SectionConsumer
import sections.TrackIds

import sync.SyncListener

import app.events.NetworkCallbackHandler
import actions.DispatchRunnable
import unit.ScreenDensity
import remote.ClientCall
import requests.ResponseCallback
import mediautil.NullChecks
import mediautil.ParsableBytes
import mediautil.Platform
import mediautil.TimestampShifter
import extractor.ExtractorSink
import extractor.TrackSink
import yamlcomments.CommentEntry
import yamlcomments.EventSource
import yamlparser.YamlParser
import yamlevents.YamlCommentEvent
import text.GeometryUtils
import drawing.CanvasDrawState
import listeners.ActiveChangeListener
import tasks.TaskResult
import bytes.Utf8

class u_2 : ClientCall, ResponseCallback, d_2, SectionConsumer, SyncListener {
    /**
     * Untyped slot set by every constructor except the no-argument and kind-only ones, for example
     * the ConnectivityManager, TrackFormat, EventSource, BufferedReader or configuration map.
     */
    @JvmField
    var c: Any? = null

    @JvmField
    var a: Any? = null

    /**
     * Untyped slot holding per-role mutable state, such as the registered callback, the TrackSink,
     * the collected comment list, the current line or the configuration key list.
     */
    @JvmField
    var b: Any? = null

    /**
     * Stores the name and payloads so that onResponse() can pass them back to the measurement
     * object together with each response.
     */
    constructor(measurement: com.google.android.gms.measurement.internal.d_2, name: String, payloads: ArrayList<*>) {
        this.a = name
        this.c = payloads
        this.b = measurement
    }

    constructor(first: Any?, second: Any?, third: Any?) {
        this.a = first
        this.b = second
        this.c = third
    }

    /**
     * Keeps the accepted comment types in b and starts an empty list in c, which g() fills and h()
     * drains.
     */
    constructor(parser: YamlParser, vararg types: CommentType) {
        this.a = EventSource(parser)
        this.b = types
        this.c = ArrayList<Any?>()
    }

    /**
     * Normalizes the mime type once. init() hands this format to the track, and consume() replaces
     * it whenever the subsample offset changes.
     */
    constructor(mimeType: String) {
        val builder = FormatBuilder()
        builder.sampleMimeType = MimeTypeUtils.normalize(mimeType)
        this.a = TrackFormat(builder)
    }

    /**
     * Kind 8 creates three weak maps. Kind 13 encodes a random UUID string to bytes and starts an
     * empty list. Any other kind sets only c.
     */
    constructor(kind: Int) {
        when (kind) {
            8 -> {
                this.a = WeakHashMap<Any?, Any?>()
                this.b = WeakHashMap<Any?, Any?>()
                this.c = WeakHashMap<Any?, Any?>()
            }
            13 -> {
                val boundary = UUID.randomUUID().toString()
                this.a = Utf8.encode(boundary)
                this.b = A_2.e
                this.c = ArrayList<Any?>()
            }
            else -> this.c = com.facebook.internal.i(22)
        }
    }

    /**
     * Registers the callback from inside the constructor, so this instance is reachable from the
     * callback from then on.
     */
    constructor(connectivityManager: ConnectivityManager, listener: k_2) {
        this.a = connectivityManager
        this.b = listener
        val callback = NetworkCallbackHandler(this, 1)
        this.c = callback
        // 12 is NET_CAPABILITY_INTERNET
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().addCapability(12).build(), callback)
    }

    /**
     * Lines queued in pending are returned before any are read from the reader. c stays null until
     * w() loads a current line.
     */
    constructor(pending: ArrayDeque<String>, reader: BufferedReader) {
        this.b = pending
        this.a = reader
    }

    constructor()

    /**
     * A network whose capabilities come back null counts as not having the capability, so the
     * result is false when no network has it.
     */
    override fun a(): Boolean {
        val connectivityManager = this.a as ConnectivityManager
        return connectivityManager.allNetworks.any { network ->
            connectivityManager.getNetworkCapabilities(network)?.hasCapability(12) == true
        }
    }

    /**
     * Sends the receiver string to the service only when slot b holds a callback. The task result
     * is completed with null in both cases.
     */
    override fun accept(t: Any?, u: Any?) {
        val `this` = this.a as CastConnection
        val owner = this.b as MessageCallback?
        val receiver = this.c as String
        val connection = t as CastServiceClient
        val result = u as TaskResult
        Checks.checkState("Not active connection", `this`.connectionState != 1)
        if (owner != null) {
            val activity = connection.getService() as CastServiceStub
            val parcel = activity.L()
            parcel.writeString(receiver)
            activity.d2(parcel, 12)
        }
        result.setResult(null)
    }

    /**
     * Requires init() to have run, because b must hold the shifter and c the track.
     */
    override fun consume(bufferInfo: ParsableBytes) {
        NullChecks.checkStateNotNull(this.b as TimestampShifter)
        val sdkInt = Platform.sdkInt
        val adjuster = this.b as TimestampShifter
        // -9223372036854775807L marks an unset time
        val videoOffsetInMicroSeconds = synchronized(adjuster) {
            val lastUnadjusted = adjuster.lastUnadjustedTimestampUs
            if (lastUnadjusted != -9223372036854775807L) lastUnadjusted + adjuster.timestampOffsetUs else adjuster.firstSampleTimestampUs()
        }
        val ptsOffsetInMicroSeconds = synchronized(adjuster) {
            adjuster.timestampOffsetUs
        }

        // Input is discarded until both the sample time and the offset are known.
        if (videoOffsetInMicroSeconds != -9223372036854775807L && ptsOffsetInMicroSeconds != -9223372036854775807L) {
            val format = this.a as TrackFormat
            // The format is rebuilt and re-announced only when the offset differs, so an unchanged
            // offset adds no per-sample format calls.
            if (ptsOffsetInMicroSeconds != format.subsampleOffsetUs) {
                val builder = format.buildUpon()
                builder.subsampleOffsetUs = ptsOffsetInMicroSeconds
                val updatedFormat = TrackFormat(builder)
                this.a = updatedFormat
                (this.c as TrackSink).format(updatedFormat)
            }
            // The whole remaining buffer is written as a single sample, and its metadata reuses
            // the same size.
            val size = bufferInfo.bytesLeft()
            (this.c as TrackSink).sampleData(bufferInfo, size, 0)
            (this.c as TrackSink).sampleMetadata(videoOffsetInMicroSeconds, 1, size, 0, null)
        }
    }

    /**
     * The id must be generated before trackId is read. The initial format is given to the track
     * exactly once here.
     */
    override fun init(eventHandler: TimestampShifter, extractorOutput: ExtractorSink, trackIdGenerator: TrackIds) {
        this.b = eventHandler
        trackIdGenerator.generateNewId()
        trackIdGenerator.checkGenerated()
        val output = extractorOutput.track(trackIdGenerator.trackId, 5)
        this.c = output
        output.format(this.a as TrackFormat)
    }

    /**
     * Clearing c after marking makes any further call do nothing.
     */
    override fun markReady() {
        (this.c as SurfaceSyncGroup?)?.markSyncReady()
        this.c = null
    }

    /**
     * Posts the work to the handler in b, so it runs on that handler's thread and not on the
     * caller's.
     */
    override fun schedule() {
        (this.b as Handler).post(DispatchRunnable(this, 5))
    }

    /**
     * Unregisters the callback registered by the ConnectivityManager constructor.
     */
    public override fun shutdown() {
        (this.a as ConnectivityManager).unregisterNetworkCallback(this.c as NetworkCallbackHandler)
    }

    /**
     * Takes leading comment events only while each one matches an allowed type. It stops without
     * consuming anything at the end of events, at a non-comment event, or at a comment of another
     * type.
     */
    fun g() {
        val parser = this.a as EventSource
        while (true) {
            val nextEvent = parser.parser.peekEvent() ?: return
            if (nextEvent.eventId() != ID.Comment) return
            val commentEvent = nextEvent as YamlCommentEvent
            if ((this.b as Array<CommentType>).any { it == commentEvent.commentType }) {
                (this.c as ArrayList<Any?>).add(CommentEntry(parser.parser.takeEvent() as YamlCommentEvent))
            } else {
                return
            }
        }
    }

    /**
     * Hands over the collected list and starts a fresh one, so each comment is returned by exactly
     * one call.
     */
    fun h(): List<Any?> {
        val result = this.c as ArrayList<Any?>
        this.c = ArrayList<Any?>()
        return result
    }

    /**
     * The message and the map are ignored. The other arguments are forwarded with the stored name
     * and payloads, preceded by true.
     */
    override fun onResponse(message: String?, priority: Int, tag: Throwable?, t: ByteArray?, u: Map<*, *>?) {
        (this.b as com.google.android.gms.measurement.internal.d_2).u(true, priority, tag, t, this.a as String, this.c as ArrayList<*>)
    }

    /**
     * A value judged empty gives defaultValue. Any other value is true only when it equals "true"
     * ignoring case, so "yes" gives false.
     */
    fun m(name: String, defaultValue: Boolean): Boolean {
        val value = u(name)
        return if (GeometryUtils.isEmpty(value)) defaultValue else java.lang.Boolean.parseBoolean(value)
    }

    fun n(): n_2 {
        return (this.c as CanvasDrawState).params.canvas
    }

    fun o(): ScreenDensity {
        return (this.c as CanvasDrawState).params.density
    }

    /**
     * Uses the configured value as a drawable name in the app's own package. getIdentifier returns
     * 0 when no such drawable exists.
     */
    fun p(name: String): Int {
        val context = this.b as Context
        return context.resources.getIdentifier(u(name), "drawable", context.packageName)
    }

    /**
     * Throws instead of returning null when b was never set.
     */
    fun q(): androidx.compose.foundation.text.s_2 {
        return (this.b
            ?: throw UninitializedPropertyAccessException("lateinit property keyboardActions has not been initialized"))
            as androidx.compose.foundation.text.s_2
    }

    fun r(): LayoutDirection {
        return (this.c as CanvasDrawState).params.layoutDirection
    }

    /**
     * Reads from the key list built by k(), and throws when the index is out of range.
     */
    fun s(index: Int): String? {
        return (this.c as ArrayList<*>)[index] as String?
    }

    fun t(): Long {
        return (this.c as CanvasDrawState).params.size
    }

    fun u(str: String): String? {
        return (this.a as HashMap<*, *>)[str] as String?
    }

    /**
     * Splits on runs of commas and spaces, so "a, b,,c" gives a, b and c. A missing key gives an
     * empty array.
     */
    fun v(key: String): Array<String> {
        val value = (this.a as HashMap<*, *>)[key] as String? ?: return emptyArray()
        return Pattern.compile("[, ]+").split(value)
    }

    /**
     * Leaves a non-null c untouched. Otherwise it loads the next queued line as is, or else the
     * next reader line that is non-empty after trimming. Returns false only when the reader is
     * exhausted.
     */
    @Throws(IOException::class)
    fun w(): Boolean {
        val textBuffer = this.b as ArrayDeque<String>
        if (this.c as String? == null) {
            if (!textBuffer.isEmpty()) {
                this.c = textBuffer.poll()
                return true
            }
            var line: String
            do {
                val read = (this.a as BufferedReader).readLine()
                this.c = read
                if (read == null) {
                    return false
                }
                line = read.trim { it <= ' ' }
                this.c = line
            } while (line.isEmpty())
        }
        return true
    }

    /**
     * Clears c after taking it, so successive calls walk through the lines in order.
     */
    @Throws(IOException::class)
    fun x(): String {
        if (!w()) {
            throw NoSuchElementException()
        }
        val result = this.c as String
        this.c = null
        return result
    }

    /**
     * Sets the active flag first, then notifies each listener in list order.
     */
    fun y(active: Boolean) {
        (this.a as s_2).a.setActive(active)
        for (listener in this.c as ArrayList<ActiveChangeListener>) {
            listener.onActiveChanged()
        }
    }

    /**
     * A null callback clears both the callback and the handler. A missing handler is replaced by a
     * new Handler() bound to the calling thread's looper.
     */
    fun z(callback: SessionCallback?, handler: Handler?) {
        val browser: r_2 = this.a as s_2
        if (callback == null) {
            browser.d(null, null)
            return
        }
        browser.d(callback, handler ?: Handler())
    }

    fun A(value: n_2) {
        (this.c as CanvasDrawState).params.canvas = value
    }

    fun B(value: ScreenDensity) {
        (this.c as CanvasDrawState).params.density = value
    }

    fun C(value: LayoutDirection) {
        (this.c as CanvasDrawState).params.layoutDirection = value
    }

    /**
     * Converts the compat metadata to the framework type once through a parcel round trip and
     * caches the result in metadata.b for later calls.
     */
    fun D(metadata: MediaMetadataCompat) {
        val `this`: r_2 = this.a as s_2
        `this`.g = metadata
        val mediaSession = `this`.a
        if (metadata.b == null) {
            val parcel = Parcel.obtain()
            metadata.writeToParcel(parcel, 0)
            // Rewinds the parcel so createFromParcel reads from the start of what was just
            // written.
            parcel.setDataPosition(0)
            metadata.b = MediaMetadata.CREATOR.createFromParcel(parcel)
            parcel.recycle()
        }
        mediaSession.setMetadata(metadata.b)
    }

    fun E(value: Long) {
        (this.c as CanvasDrawState).params.size = value
    }

    companion object {
        @JvmField
        var d: Int = 0

        private const val CUSTOM_PROPERTIES_FILE: String = "airshipconfig.properties"

        /**
         * Sets the class loader before touching the bundle so that unparceling can resolve this
         * package's classes. Returns null for null input or when unparceling fails.
         */
        @JvmStatic
        fun F(bundle: Bundle?): Bundle? {
            if (bundle == null) {
                return null
            }
            i(bundle)
            try {
                // Touching the bundle forces it to unparcel its contents
                bundle.isEmpty
                return bundle
            } catch (e: BadParcelableException) {
                Log.e("MediaSessionCompat", "Could not unparcel the data.")
                return null
            }
        }

        /**
         * The changed network is judged by the passed flag instead of its current capabilities,
         * and every other network is checked as in a().
         */
        @JvmStatic
        fun f(observer: u_2, activeNetwork: Network, active: Boolean) {
            val anyConnected = (observer.a as ConnectivityManager).allNetworks.any { network ->
                if (network == activeNetwork) active else (observer.a as ConnectivityManager).getNetworkCapabilities(network)
                    ?.hasCapability(12) == true
            }
            val listener = observer.b as k_2
            synchronized(listener) {
                // The result is stored only while the listener's weak reference still holds a
                // target; otherwise the listener's b() is called.
                if ((listener.a.get() as coil.f_2?) != null) {
                    listener.e = anyConnected
                } else {
                    listener.b()
                }
            }
        }

        @JvmStatic
        fun i(bundle: Bundle?) {
            if (bundle == null) {
                return
            }
            bundle.classLoader = u_2::class.java.classLoader
        }

        /**
         * Throws FileNotFoundException before opening anything when the asset root does not list
         * the file. The stream is closed in finally even when loading fails, and a failed close is
         * only logged.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun j(context: Context): u_2 {
            val assetManager = context.resources.assets
            val files = assetManager.list("")
            if (files == null || !Arrays.asList(*files).contains(CUSTOM_PROPERTIES_FILE)) {
                throw FileNotFoundException(
                    "Unable to find properties file: airshipconfig.properties"
                )
            }
            val properties = Properties()
            var stream: InputStream? = null
            try {
                stream = assetManager.open(CUSTOM_PROPERTIES_FILE)
                properties.load(stream)
                return k(context, properties)
            } finally {
                if (stream != null) {
                    try {
                        stream.close()
                    } catch (e: IOException) {
                        UALog.d(e, "Failed to close input stream.")
                    }
                }
            }
        }

        /**
         * Keeps only keys whose trimmed value is non-empty, so blank entries make m() return its
         * default. The resulting instance holds the values in a, the context in b and the keys in
         * c, whose order follows the unordered stringPropertyNames set.
         */
        @JvmStatic
        fun k(
            context: Context,
            properties: Properties
        ): u_2 {
            val keys = ArrayList<String>()
            val configValues = HashMap<String, String?>()
            for (key in properties.stringPropertyNames()) {
                var property = properties.getProperty(key)
                property = property?.trim { it <= ' ' }
                if (!GeometryUtils.isEmpty(property)) {
                    keys.add(key)
                    configValues[key] = property
                }
            }
            return u_2().also {
                it.b = context
                it.c = keys
                it.a = configValues
            }
        }
    }
}
