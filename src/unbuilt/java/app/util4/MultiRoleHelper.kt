/*
 * Gathers unrelated helpers in one class whose constructor-fixed integer type decides what several
 * interface methods return or do. Companion functions cover a binary search over a
 * newline-separated list of domain entries, ALPN-style protocol-list encoding, a blocking
 * HttpURLConnection request that returns the status, parsed result, body and flattened headers,
 * and font-family building and matching. createTypeface chains buildFontFamily, findBestFont and
 * styleDistance, and performRequest relies on flattenHeaderFields. Instance methods fetch a last
 * location through a binder service, read values chosen by type, choose between local and remote
 * module versions, and turn on crash-report and automatic-logging features.
 */
package app.util4

import android.content.ContentResolver
import android.content.Context
import android.graphics.Typeface
import android.graphics.fonts.Font
import android.graphics.fonts.FontFamily
import android.graphics.fonts.FontStyle
import android.location.Location
import android.net.Uri
import android.util.Log
import autolog.AutoLogManager
import bridge.BinderCall
import bridge.ValueSource
import callbacks.ReportCallback
import com.facebook.internal.FeatureManager.Feature
import com.facebook.internal.r_2
import com.facebook.internal.s_2
import com.facebook.internal.x_2
import com.facebook.internal.z_2
import com.facebook.u_2
import com.google.android.gms.internal.location.B_2
import com.google.android.gms.internal.location.n_2
import com.google.android.gms.internal.measurement.B3
import com.google.android.gms.internal.measurement.I3_2
import com.google.android.gms.internal.measurement.J2_2
import com.google.android.gms.internal.measurement.K3_2
import com.google.android.gms.internal.measurement.L2_2
import com.google.android.gms.internal.measurement.L3_2
import com.google.android.gms.internal.measurement.M2_2
import com.google.android.gms.internal.measurement.N3_2
import com.google.android.gms.internal.measurement.O2_2
import com.google.android.gms.internal.measurement.R3_2
import com.google.android.gms.internal.measurement.T3_2
import com.google.android.gms.internal.measurement.Y2_2
import com.google.android.gms.internal.measurement.a3_2
import com.google.android.gms.internal.measurement.v1_2
import com.google.android.gms.internal.measurement.z3
import com.google.gson.internal.l_2
import com.urbanairship.UAirship
import com.urbanairship.http.RequestException
import com.urbanairship.http.m_2
import com.urbanairship.http.o_2
import com.urbanairship.http.p_2
import com.urbanairship.json.JsonException
import com.urbanairship.util.f_2
import config.Settings
import fonts.FontEntry
import functions.Mapper
import jobs.IndexedJob
import json.JsonWrapper
import locating.LastLocationQuery
import locating.LocationFeatures
import logging.ErrorHub
import modules.VersionSelector
import modules.VersionSource
import okhttp3.Protocol
import paths.PathParser
import resolvers.PairResolver
import safety.CrashGuard
import selection.SelectionOutcome
import streams.ByteQueue
import streams.FilePath
import tasks.ResultSource
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.nio.charset.StandardCharsets
import java.text.ParseException
import java.util.ArrayDeque
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap

/**
 * The single type field is read by get, j and n to pick a branch; every other method behaves the
 * same for any type.
 */
class MultiRoleHelper(
    @JvmField val type: Int,
) : Mapper,
    VersionSelector,
    r_2,
    PairResolver,
    l_2,
    BinderCall,
    ValueSource {
    /**
     * The no-argument constructor fixes type 17, which falls to the default branch of get, j and
     * n.
     */
    constructor() : this(17) {
        ConcurrentHashMap<Any, Any>()
    }

    /**
     * Built with type 9; create() reaches this constructor with a null argument.
     */
    constructor(settings: Settings?) : this(9) {
        if (settings == null) {
            Settings()
        }
    }

    companion object {
        @JvmField
        var sInstance: MultiRoleHelper? = null

        /**
         * Shared instance fixed at type 5, so it also takes the default branches of get, j and n.
         */
        @JvmField
        val SHARED = MultiRoleHelper(5)

        @JvmStatic
        fun create(): MultiRoleHelper = MultiRoleHelper(null)

        /**
         * Binary search over newline-separated entries in [labels] for the domain made of
         * [labelsToSearch] starting at [labelIndex]; returns the matching entry or null.
         */
        @JvmStatic
        fun binarySearch(
            labels: ByteArray,
            labelsToSearch: Array<ByteArray>,
            labelIndex: Int,
        ): String? {
            // low and high are byte offsets into labels, not entry indexes, so each probe first
            // has to find the entry boundaries around the midpoint.
            var low = 0
            var high = labels.size
            while (low < high) {
                // The loop below walks back to the preceding newline; if none exists, mid ends at
                // -1 and the entry starts at offset 0.
                var mid = (low + high) / 2
                // Step back to the newline before the middle entry
                while (mid > -1 && labels[mid] != '\n'.code.toByte()) {
                    mid--
                }
                val start = mid + 1
                // end starts at 1, so each entry is assumed to hold at least one byte; every
                // entry, including the last, must end with a newline or this scan runs past the
                // array.
                var end = 1
                while (labels[start + end] != '\n'.code.toByte()) {
                    end++
                }
                val entryEnd = start + end
                val entryLength = entryEnd - start

                // The search name is compared as the labels from labelIndex joined by dots,
                // without building that string; expectDot inserts a '.' between labels.
                var currentLabel = labelIndex
                var byteIndex = 0
                var entryIndex = 0
                var expectDot = false
                var compare = 0
                while (true) {
                    val searchByte: Int
                    if (expectDot) {
                        searchByte = '.'.code
                        expectDot = false
                    } else {
                        searchByte = labelsToSearch[currentLabel][byteIndex].toInt() and 0xff
                    }
                    val entryByte = labels[start + entryIndex].toInt() and 0xff
                    // Bytes are masked to 0..255, so the comparison follows unsigned byte order,
                    // which the sorted list must also use.
                    compare = searchByte - entryByte
                    if (compare != 0) {
                        break
                    }
                    entryIndex++
                    byteIndex++
                    if (entryIndex == entryLength) {
                        // The entry is used up; whether the two names are equal is settled below
                        // by comparing the lengths still remaining.
                        break
                    }
                    if (labelsToSearch[currentLabel].size != byteIndex) {
                        continue
                    }
                    if (currentLabel == labelsToSearch.size - 1) {
                        break
                    }
                    // byteIndex is set to -1 so that the increment after the dot comparison brings
                    // it to 0, the first byte of the next label.
                    currentLabel++
                    byteIndex = -1
                    expectDot = true
                }

                // A negative compare falls through to high = mid and searches the earlier half; a
                // positive one moves low past this entry.
                if (compare >= 0) {
                    if (compare > 0) {
                        low = entryEnd + 1
                        continue
                    }
                    // Example: entry "co.uk" with labels ["co","uk"] matches c, o, '.', u, k; both
                    // remainders are 0, so "co.uk" is returned.
                    val entryRemaining = entryLength - entryIndex
                    var searchRemaining = labelsToSearch[currentLabel].size - byteIndex
                    for (i in currentLabel + 1 until labelsToSearch.size) {
                        searchRemaining += labelsToSearch[i].size
                    }
                    // When everything matched, a longer search name sorts after the entry and a
                    // shorter one sorts before it, which falls through to high = mid.
                    if (searchRemaining >= entryRemaining) {
                        if (searchRemaining <= entryRemaining) {
                            return String(labels, start, entryLength, StandardCharsets.UTF_8)
                        }
                        low = entryEnd + 1
                        continue
                    }
                }
                high = mid
            }
            return null
        }

        @JvmStatic
        fun protocolNames(protocols: List<Protocol>): ArrayList<String> {
            val filtered = ArrayList<Protocol>()
            for (protocol in protocols) {
                if (protocol != Protocol.HTTP_1_0) {
                    filtered.add(protocol)
                }
            }
            val names = ArrayList<String>(filtered.size)
            for (protocol in filtered) {
                names.add(protocol.toString())
            }
            return names
        }

        /** Encodes each protocol name prefixed by its length byte. */
        @JvmStatic
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val sink = ByteQueue()
            for (protocol in protocolNames(protocols)) {
                // The one length byte limits each name to 255 bytes; for example "h2" is written
                // as 2, 'h', '2'.
                sink.writeByte(protocol.length)
                sink.writeUtf8(protocol)
            }
            return sink.readByteArray(sink.size)
        }

        /**
         * Opens a connection to baseUrl, sends headers and an optional JSON payload, reads the
         * body from the input stream or else from the error stream, and passes the status,
         * flattened headers and body to parser.
         */
        @JvmStatic
        @Throws(RequestException::class, JsonException::class, IOException::class, ParseException::class)
        fun performRequest(
            baseUrl: Uri,
            method: String,
            headers: LinkedHashMap<String, String>,
            payload: m_2?,
            allowRedirects: Boolean,
            parser: p_2,
        ): o_2 {
            val endpoint: URL
            // A malformed URL surfaces as RequestException, so callers need not catch
            // MalformedURLException separately.
            try {
                endpoint = URL(baseUrl.toString())
            } catch (e: MalformedURLException) {
                throw RequestException("Failed to build URL", e)
            }
            var connection: HttpURLConnection? = null
            try {
                val conn = f_2.q(UAirship.a(), endpoint) as HttpURLConnection
                connection = conn
                conn.requestMethod = method
                conn.doInput = true
                conn.useCaches = false
                // Connect and read timeouts are each 60000 ms, 60 seconds.
                conn.connectTimeout = 60000
                conn.readTimeout = 60000
                conn.allowUserInteraction = false
                conn.instanceFollowRedirects = allowRedirects
                for ((key, value) in headers) {
                    conn.setRequestProperty(key, value)
                }
                if (payload != null) {
                    val useGzip = payload.b
                    conn.doOutput = true
                    // Content-Type is set after the caller's headers, so it replaces any
                    // Content-Type passed in headers whenever a payload is sent.
                    conn.setRequestProperty("Content-Type", "application/json")
                    if (useGzip) {
                        conn.setRequestProperty("Content-Encoding", "gzip")
                    }
                    conn.outputStream.use {
                        v1_2.d(it, payload.a, useGzip)
                    }
                }
                // HttpURLConnection throws IOException from getInputStream for error statuses such
                // as 404, so the body is then read from the error stream.
                val responseBody: String =
                    try {
                        v1_2.c(conn.inputStream)
                    } catch (e: IOException) {
                        v1_2.c(conn.errorStream)
                    }
                val responseHeaders = flattenHeaderFields(conn.headerFields)
                val parsed = parser.a(conn.responseCode, responseHeaders, responseBody)
                return o_2(conn.responseCode, parsed, responseBody, responseHeaders)
            } finally {
                connection?.disconnect()
            }
        }

        /**
         * Converts the Typeface BOLD and ITALIC bits into a target FontStyle and returns the
         * family font with the smallest styleDistance to it; on a tie the earlier font is kept.
         */
        @JvmStatic
        fun findBestFont(
            fontFamily: FontFamily,
            style: Int,
        ): Font {
            val targetStyle =
                FontStyle(
                    if (style and Typeface.BOLD != 0) FontStyle.FONT_WEIGHT_BOLD else FontStyle.FONT_WEIGHT_NORMAL,
                    if (style and Typeface.ITALIC != 0) FontStyle.FONT_SLANT_ITALIC else FontStyle.FONT_SLANT_UPRIGHT,
                )
            var bestFont = fontFamily.getFont(0)
            var distance = styleDistance(targetStyle, bestFont.style)
            for (i in 1 until fontFamily.size) {
                val font = fontFamily.getFont(i)
                val d = styleDistance(targetStyle, font.style)
                if (d < distance) {
                    bestFont = font
                    distance = d
                }
            }
            return bestFont
        }

        /**
         * Writes the path into a ByteQueue and hands that to PathParser.parse along with the
         * normalize flag.
         */
        @JvmStatic
        fun fromString(
            path: String,
            normalize: Boolean,
        ): FilePath {
            val sink = ByteQueue()
            sink.writeUtf8(path)
            return PathParser.parse(sink, normalize)
        }

        @JvmStatic
        fun fromFile(file: File): FilePath {
            val path = file.toString()
            return fromString(path, false)
        }

        /**
         * Builds one FontFamily from the entries that open and load; returns null when none of
         * them load.
         */
        @JvmStatic
        fun buildFontFamily(
            fonts: Array<FontEntry>,
            resolver: ContentResolver,
        ): FontFamily? {
            var builder: FontFamily.Builder? = null
            for (font in fonts) {
                try {
                    // Entries whose descriptor comes back null are skipped; an IOException is
                    // logged and skips only that entry.
                    val pfd = resolver.openFileDescriptor(font.uri, "r", null) ?: continue
                    pfd.use {
                        val current =
                            Font
                                .Builder(it)
                                .setWeight(font.weight)
                                .setSlant(if (font.italic) FontStyle.FONT_SLANT_ITALIC else FontStyle.FONT_SLANT_UPRIGHT)
                                .setTtcIndex(font.ttcIndex)
                                .build()
                        // The first loaded font seeds the builder, because FontFamily.Builder
                        // needs one font at construction; later fonts are appended.
                        val existing = builder
                        if (existing == null) {
                            builder = FontFamily.Builder(current)
                        } else {
                            existing.addFont(current)
                        }
                    }
                } catch (e: IOException) {
                    Log.w("TypefaceCompatApi29Impl", "Font load failed", e)
                }
            }
            return builder?.build()
        }

        /**
         * Weight difference in hundreds, rounded down, plus 2 for a slant mismatch: target 700
         * upright against 400 italic gives 3 + 2 = 5, against 700 italic gives 2.
         */
        @JvmStatic
        fun styleDistance(
            a: FontStyle,
            b: FontStyle,
        ): Int {
            return Math.abs(a.weight - b.weight) / 100 +
                if (a.slant == b.slant) {
                    0
                } else {
                    2
                }
        }

        /**
         * Returns false when the java.vm.name property is missing or has any value other than
         * "Dalvik".
         */
        @JvmStatic
        fun isDalvikVm(): Boolean {
            val property = System.getProperty("java.vm.name")
            return "Dalvik" == property
        }

        /** Joins multi-valued headers into a JSON array string, single values as is. */
        @JvmStatic
        fun flattenHeaderFields(headerFields: Map<String?, List<String>>): LinkedHashMap<String?, String> {
            val result = LinkedHashMap<String?, String>()
            // HttpURLConnection reports the status line under a null key, which is why keys may be
            // null here; an empty value list becomes an empty string.
            for ((key, value) in headerFields) {
                val flattened: String =
                    if (value.isEmpty()) {
                        ""
                    } else if (value.size > 1) {
                        JsonWrapper.wrap(value).toString()
                    } else {
                        value.first()
                    }
                result[key] = flattened
            }
            return result
        }
    }

    /**
     * Fills the ResultSource with a last location, trying the binder call with a wrapped callback
     * first, then the one with a plain callback, and finally a synchronous read.
     */
    override fun accept(
        client: Any?,
        result: Any?,
    ) {
        val source = result as ResultSource
        val locationClient = client as com.google.android.gms.internal.location.l_2
        val request = LastLocationQuery(Long.MAX_VALUE, 0, false, null)
        // The two callback paths return right after sending, and the ResultSource is completed
        // later by the h_2 callback rather than here.
        if (locationClient.r(LocationFeatures.withRequestWrapper)) {
            val service = locationClient.h() as B_2
            val callback = com.google.android.gms.internal.location.h_2(source)
            val wrapper = n_2(4, null, callback, null, null)
            val parcel = service.L()
            // The request is written before the wrapper; the parcel has to be written in the order
            // the service reads it.
            com.google.android.gms.internal.location.d_2.b(parcel, request)
            com.google.android.gms.internal.location.d_2.b(parcel, wrapper)
            service.b2(parcel, 90)
            return
        }
        if (locationClient.r(LocationFeatures.withRequest)) {
            val service = locationClient.h() as B_2
            val callback = com.google.android.gms.internal.location.h_2(source)
            val parcel = service.L()
            com.google.android.gms.internal.location.d_2.b(parcel, request)
            parcel.writeStrongBinder(callback)
            service.b2(parcel, 82)
            return
        }
        // When neither feature is supported, the reply is read at once, the parcel is recycled,
        // and the location, which may be null, is set on the source.
        val service = locationClient.h() as B_2
        val parcel = service.r1(service.L(), 7)
        val location = com.google.android.gms.internal.location.d_2.a(parcel, Location.CREATOR) as Location?
        parcel.recycle()
        source.setResult(location)
    }

    /**
     * The type decides the value: Booleans for 21, 23 to 26 and 28, Ints narrowed from Longs for
     * 22 and 27, and a Long for every other type, so callers must cast to match.
     */
    override fun get(): Any =
        when (type) {
            21 -> {
                Y2_2.b.a.get() as a3_2
                a3_2.c.b() as Boolean
            }

            22 -> {
                M2_2.b.a.get() as O2_2
                (O2_2.a.b() as Long).toInt()
            }

            23 -> {
                L3_2.b.a.get() as N3_2
                N3_2.a.b() as Boolean
            }

            24 -> {
                R3_2.b.get() as T3_2
                T3_2.h.b() as Boolean
            }

            25 -> {
                R3_2.b.get() as T3_2
                T3_2.b.b() as Boolean
            }

            26 -> {
                z3.b.get() as B3
                B3.f.b() as Boolean
            }

            27 -> {
                J2_2.b.get() as L2_2
                (L2_2.k0.b() as Long).toInt()
            }

            28 -> {
                I3_2.b.a.get() as K3_2
                K3_2.a.b() as Boolean
            }

            else -> {
                J2_2.b.get() as L2_2
                L2_2.a.b() as Long
            }
        }

    /**
     * Returns the throwable it receives; the non-null assertion first throws NullPointerException
     * when ErrorHub.current() returns null.
     */
    override fun call(throwable: Any?): Any? {
        val error = throwable as Throwable?
        ErrorHub.current()!!
        return error
    }

    /**
     * Records both versions and sets choice to 0 when both are 0, -1 when local is at least
     * remote, and 1 otherwise: local 5 and remote 5 give -1, local 3 and remote 5 give 1.
     */
    override fun select(
        context: Context,
        moduleId: String,
        versions: VersionSource,
    ): SelectionOutcome {
        val outcome = SelectionOutcome()
        outcome.localVersion = versions.localVersion(context, moduleId)
        var choice = 1
        val remote = versions.remoteVersion(context, moduleId, true)
        outcome.remoteVersion = remote
        val local = outcome.localVersion
        if (local == 0 && remote == 0) {
            outcome.choice = 0
            return outcome
        }
        if (local >= remote) {
            choice = -1
        }
        outcome.choice = choice
        return outcome
    }

    /**
     * Uses the first list of entries as the primary family and the rest as fallbacks, setting the
     * style from the primary font closest to style.
     */
    fun createTypeface(
        context: Context,
        fonts: List<Array<FontEntry>>,
        style: Int,
    ): Typeface? {
        val resolver = context.contentResolver
        return try {
            // If the primary family loads nothing, no Typeface is built; an empty fonts list
            // throws IndexOutOfBoundsException here, which the catch below turns into null.
            val primary = buildFontFamily(fonts[0], resolver) ?: return null
            val builder = Typeface.CustomFallbackBuilder(primary)
            // Fallback families that load nothing are skipped without stopping the build.
            for (index in 1 until fonts.size) {
                buildFontFamily(fonts[index], resolver)?.let(builder::addCustomFallback)
            }
            builder.setStyle(findBestFont(primary, style).style).build()
        } catch (e: Exception) {
            Log.w("TypefaceCompatApi29Impl", "Font load failed", e)
            null
        }
    }

    /**
     * Does nothing when enabled is false; otherwise type 3 registers the two report callbacks and
     * every other type runs the settings and automatic-logging start below.
     */
    override fun j(enabled: Boolean) {
        when (type) {
            3 -> {
                if (enabled) {
                    if (u_2.c()) {
                        s_2.a(com.facebook.internal.i(16), Feature.CrashReport)
                        s_2.a(ReportCallback(16), Feature.ErrorReport)
                    }
                }
            }

            else -> {
                if (enabled) {
                    var settingsEnabled = false
                    // Steps for classes listed in CrashGuard.disabledClasses are skipped, and
                    // failures are passed to CrashGuard.handle instead of being thrown.
                    if (!CrashGuard.disabledClasses.contains(u_2::class.java)) {
                        try {
                            u_2.e()
                            settingsEnabled = u_2.g.a()
                        } catch (e: Throwable) {
                            CrashGuard.handle(e, u_2::class.java)
                        }
                    }
                    if (settingsEnabled) {
                        z_2.g()
                        val appSettings = x_2.b(com.facebook.i.c)
                        // The automatic-logging start also requires app settings from x_2.b to be
                        // non-null with j set.
                        if (appSettings != null && appSettings.j) {
                            val disabledClasses = CrashGuard.disabledClasses
                            if (!disabledClasses.contains(AutoLogManager::class.java)) {
                                try {
                                    // Start only once
                                    if (!AutoLogManager.enabled) {
                                        // The flag is set before the job is scheduled, so a later
                                        // call sees it and does not start the tracker again.
                                        AutoLogManager.enabled = true
                                        if (!disabledClasses.contains(AutoLogManager::class.java)) {
                                            try {
                                                com.facebook.i.a().execute(IndexedJob(9))
                                            } catch (e: Throwable) {
                                                CrashGuard.handle(e, AutoLogManager::class.java)
                                            }
                                        }
                                        AutoLogManager.tracker.start()
                                    }
                                } catch (e: Throwable) {
                                    CrashGuard.handle(e, AutoLogManager::class.java)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Type 6 gives an ArrayDeque and any other type a TreeMap, which orders keys by natural
     * ordering, so its keys must be mutually Comparable.
     */
    override fun n(): Any =
        when (type) {
            6 -> ArrayDeque<Any>()
            else -> TreeMap<Any, Any>()
        }

    /**
     * Returns null for every name and namespace.
     */
    override fun resolve(
        name: String,
        namespace: String,
    ): String? = null
}
