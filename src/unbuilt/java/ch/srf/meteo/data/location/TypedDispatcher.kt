/*
 * Implements one object that serves many unrelated callback interfaces by holding an arbitrary
 * target and an integer kind, both fixed at construction. Methods that switch on kind use it to
 * choose a branch, then cast target to the type that branch expects, so a kind paired with the
 * wrong target fails with ClassCastException. The branches parse JSON response bodies into
 * channel, contact or payload records, forward player events to listeners, start a scheduled
 * background job, post a gzip-compressed JSON request over HTTP, apply a media session connection
 * result, and draw or cancel in small UI and task callbacks. Methods that ignore kind always
 * behave the same for any instance.
 */
package ch.srf.meteo.data.location

import Bb.a0_2
import C1.d0_2
import K1.I_2
import android.content.Intent
import android.graphics.Canvas
import android.media.session.MediaController
import android.media.session.MediaSession
import android.net.Uri
import android.os.RemoteException
import android.util.Log
import android.view.Surface
import android.view.View
import androidx.datastore.preferences.protobuf.i0_2
import androidx.work.WorkerParameters
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.common.collect.ImmutableList
import com.google.firebase.encoders.EncodingException
import com.urbanairship.UALog
import com.urbanairship.job.AirshipWorker
import com.urbanairship.job.JobResult
import com.urbanairship.json.JsonException
import i1.O_2
import i1.P_2
import i1.Q_2
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.text.ParseException
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.ScheduledFuture
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.reflect.KClass
import r9.JsonMap
import t2.N_2
import t2.V0_2
import t2.X0_2
import t2.Z_2
import t2.d1_2
import t2.h1_2
import t2.k0_2
import t2.k1_2
import t2.n1_2
import t2.t0_2

/**
 * Shared callback implementation: [kind] selects which behaviour is applied to [target].
 */
class TypedDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : v7.e_2,
    l1.k_2,
    l1.j_2,
    y0.q_2,
    CanvasCompat.CanvasOperation,
    n6.d_2,
    com.urbanairship.http.p_2,
    l1.f_2,
    m1.o_2,
    androidx.concurrent.futures.i,
    v7.c_2,
    Z_2,
    V0_2 {
    /**
     * Stores the transform function as target with kind 15, which falls to the else branch of
     * a(...), where the function is applied to the Last-Modified header; the marker argument is
     * not stored.
     */
    constructor(
        transform: (Any?) -> Any?,
        marker: h3.d_2?,
    ) : this(transform, 15)

    /**
     * Turns a status code, a header map and a body string into a parsed record, or null when the
     * status check rejects the response. Kind 13 builds a channel record, kind 14 builds a contact
     * record, and any other kind builds a remote data result. A missing required field or a field
     * of the wrong type throws JsonException rather than returning null.
     */
    @Throws(JsonException::class, ParseException::class)
    override fun a(
        i: Int,
        map: LinkedHashMap<*, *>,
        s: String,
    ): Any? {
        when (kind) {
            // Kind 13 reads channel_id from the body object, appends it as a path segment to the
            // target's builder, and pairs the id with the string form of the target's e() result.
            13 -> {
                val channelFactory = target as androidx.work.impl.c_2
                val channel: com.urbanairship.channel.p_2?
                if (i0_2.o(i)) {
                    val channelIdField =
                        r9.f_2.parseString(s).F().d("channel_id")
                            ?: throw JsonException("Missing required field: 'channel_id'")
                    // Reads the field according to the requested type.
                    val channelIdType: KClass<*> = String::class
                    // Because the requested type is fixed to String, only the first branch runs,
                    // so the id is the field's u() value.
                    val channelId: String =
                        when (channelIdType) {
                            String::class -> channelIdField.u()
                            Boolean::class -> channelIdField.a(false) as String
                            Long::class -> channelIdField.f(0L) as String
                            Double::class -> channelIdField.b() as String
                            Integer::class -> channelIdField.d(0) as String
                            r9.a_2::class -> channelIdField.optList() as String
                            JsonMap::class -> channelIdField.n() as String
                            r9.f_2::class -> channelIdField as String
                            else -> throw JsonException("Invalid type 'String' for field 'channel_id'")
                        }
                    // The builder field is nullable; when it is null the append is skipped, but
                    // e() is still called and its result is still used.
                    val builder = channelFactory.b as Uri.Builder?
                    builder?.appendPath(channelId)
                    val location: Any? = channelFactory.e()
                    val url = location.toString()
                    channel = com.urbanairship.channel.p_2(channelId, url)
                } else {
                    channel = null
                }
                return channel
            }

            // Kind 14 passes the whole body object, together with the target's field c, to the
            // contact record constructor without reading any single field here.
            14 -> {
                val contactFactory = target as com.urbanairship.contacts.k_2
                val contact: com.urbanairship.contacts.j_2?
                if (i0_2.o(i)) {
                    val contactJson = r9.f_2.parseString(s).F()
                    val clock = contactFactory.c
                    contact = com.urbanairship.contacts.j_2(contactJson, clock)
                } else {
                    contact = null
                }
                return contact
            }

            else -> {
                // Every kind other than 13 and 14 lands here, including 15 from the secondary
                // constructor, so target must be a one-argument function.
                val mapToResponseTransformer = target
                val result: com.urbanairship.remotedata.j_2?
                if (i == 200) {
                    // The Last-Modified header is looked up by exact key, so a missing header
                    // passes null into the transform.
                    @Suppress("UNCHECKED_CAST")
                    val locationModifiedResponse =
                        (mapToResponseTransformer as (Any?) -> Any?).invoke(
                            map["Last-Modified"],
                        ) as com.urbanairship.remotedata.k_2
                    // Each element of the payloads array becomes one payload record, and one bad
                    // element aborts the whole parse. toSet then collapses records that compare
                    // equal, so the set can hold fewer entries than the array.
                    val payloads =
                        r9
                            .f_2
                            .parseString(s)
                            .n()
                            .opt("payloads")
                            .optList()
                            .map {
                                val payloadJson =
                                    it.F()
                                val typeField =
                                    payloadJson.d("type")
                                        ?: throw JsonException("Missing required field: 'type'")
                                // Reads the field according to the requested type.
                                val typeType: KClass<*> = String::class
                                // The type is always read through the String branch, giving the
                                // field's u() value.
                                val type: String =
                                    when (typeType) {
                                        String::class -> typeField.u()
                                        Boolean::class -> typeField.a(false) as String
                                        Long::class -> typeField.f(0L) as String
                                        Double::class -> typeField.b() as String
                                        Integer::class -> typeField.d(0) as String
                                        r9.a_2::class -> typeField.optList() as String
                                        JsonMap::class -> typeField.n() as String
                                        r9.f_2::class -> typeField as String
                                        else -> throw JsonException("Invalid type 'String' for field 'type'")
                                    }
                                val timestampField =
                                    payloadJson.d("timestamp")
                                        ?: throw JsonException("Missing required field: 'timestamp'")
                                val timestampType: KClass<*> = String::class
                                // The timestamp is also read as a String first and converted to a
                                // number in the next step.
                                val timestamp: String =
                                    when (timestampType) {
                                        String::class -> timestampField.u()
                                        Boolean::class -> timestampField.a(false) as String
                                        Long::class -> timestampField.f(0L) as String
                                        Double::class -> timestampField.b() as String
                                        Integer::class -> timestampField.d(0) as String
                                        r9.a_2::class -> timestampField.optList() as String
                                        JsonMap::class -> timestampField.n() as String
                                        r9.f_2::class -> timestampField as String
                                        else -> throw JsonException("Invalid type 'String' for field 'timestamp'")
                                    }
                                // Any exception from the timestamp conversion is rethrown as
                                // JsonException with the original as its cause, so callers only
                                // need to handle one exception type.
                                val dateTime: Long =
                                    try {
                                        com.urbanairship.util.h_2.b(timestamp)
                                    } catch (e: Exception) {
                                        throw JsonException("Invalid timestamp " + timestamp, e)
                                    }
                                // The data field is optional, unlike type and timestamp.
                                val dataField = payloadJson.d("data")
                                var d: JsonMap? =
                                    if (dataField == null) {
                                        null
                                    } else {
                                        val dataType: KClass<*> = JsonMap::class
                                        when (dataType) {
                                            String::class -> dataField.u() as JsonMap
                                            Boolean::class -> dataField.a(false) as JsonMap
                                            Long::class -> dataField.f(0L) as JsonMap
                                            Double::class -> dataField.b() as JsonMap
                                            Integer::class -> dataField.d(0) as JsonMap
                                            r9.a_2::class -> dataField.optList() as JsonMap
                                            JsonMap::class -> dataField.n() as JsonMap
                                            r9.f_2::class -> dataField as JsonMap
                                            else -> throw JsonException(
                                                "Invalid type '" + JsonMap::class.java.simpleName +
                                                    "' for field 'data'",
                                            )
                                        }
                                    }
                                // An absent data field becomes the shared empty map, so every
                                // payload carries a non-null map.
                                if (d == null) {
                                    d = JsonMap.EMPTY_MAP
                                }
                                // Each payload keeps the same transformed Last-Modified value as
                                // the response it came from.
                                com.urbanairship.remotedata.l_2(type, dateTime, d, locationModifiedResponse)
                            }.toSet()
                    result = com.urbanairship.remotedata.j_2(locationModifiedResponse, payloads)
                } else {
                    result = null
                }
                return result
            }
        }
    }

    /**
     * Kind 16 stores and possibly delivers a cue, kind 17 forwards the value to target's a, and
     * any other kind hands the target surface to the received renderer.
     */
    override fun accept(
        o: Any?,
    ) {
        when (kind) {
            16 -> {
                val consumer = target as h2.g_2
                val pts = o as h2.a_2
                // The cue takes pts.b as its time and a value that bd.a_2.m builds from pts.a and
                // pts.c.
                val cue = h2.f_2(pts.b, bd.a_2.m(pts.a, pts.c))
                // Every cue is appended to consumer.c, including cues that are not delivered right
                // away.
                consumer.c.add(cue)
                val startTime = consumer.j
                // The cue is delivered at once only when consumer.j holds the sentinel
                // -9223372036854775807 or when the cue time is at or after j. For example, with j
                // = 5000, a cue at 4000 is stored but not delivered, while a cue at 5000 is
                // delivered.
                if (startTime == -9223372036854775807L || pts.b >= startTime) {
                    consumer.a(cue)
                }
            }

            17 -> {
                (target as com.google.common.collect.x_2).a(o as h2.a_2)
            }

            else -> {
                val surface = target as Surface
                val renderer = o as d1_2
                // The surface comes from target and the renderer from the argument, the reverse of
                // the other accept branches.
                renderer.h(surface)
            }
        }
    }

    /**
     * Encodes a session event with the shared session event encoder and returns the encoded text
     * as UTF-8 bytes. The target cast only checks the target's type, and target is not used after
     * it.
     */
    override fun apply_2(o: Any?): Any {
        target as com.google.firebase.sessions.k_2
        val sessionEvent = o as com.google.firebase.sessions.D_2
        val protoEvent =
            com.google.firebase.sessions.SessionEvents.SESSION_EVENT_ENCODER
                .encode(sessionEvent)
        // Only the name of the event's field a is logged, not the encoded payload.
        Log.d("EventGDTLogger", "Session Event Type: " + sessionEvent.a.name)
        return protoEvent.toByteArray(Charsets.UTF_8)
    }

    /**
     * Forwards the time and the buffer, together with the array held in field c of the target, to
     * K1.b_2.d.
     */
    override fun b(
        timeUs: Long,
        buffer: l1.q_2,
    ) {
        @Suppress("UNCHECKED_CAST")
        K1.b_2.d(timeUs, buffer, (target as com.facebook.s_2).c as Array<I_2>)
    }

    /**
     * Starts the job described by the worker's input and returns the parsed job info. When the
     * info cannot be parsed, it returns h.a applied to a new k_2 and schedules nothing.
     */
    override fun c(
        h: androidx.concurrent.futures.h_2,
    ): Any? {
        val worker = target as AirshipWorker
        // A JsonException is logged and turned into null here rather than thrown, so the future is
        // still settled through the branch below.
        val jobInfo: q9.f_2? =
            try {
                com.urbanairship.g_2.c(
                    worker.b.b,
                )
            } catch (e: JsonException) {
                UALog.e(e, "Failed to parse jobInfo.")
                null
            }
        if (jobInfo == null) {
            return h.a(
                androidx.work.k_2(),
            )
        }
        val workerParameters: WorkerParameters = worker.b
        val runAttempt = workerParameters.c
        UALog.v("Running job: %s, work Id: %s run attempt: %s", jobInfo, workerParameters.a, runAttempt)
        // The dispatcher is looked up from the worker's field a, and its fields b and c supply the
        // executor pool and the rate limiter used below.
        val jobDispatcher = q9.d_2.f(worker.a)
        val attempt = runAttempt.toLong()
        // The same completion callback is handed to both the delay path and the run action, so
        // each path reports its outcome through it.
        val completionCallback = androidx.window.layout.g_2(h, 3)
        UALog.v("Running job: %s, run attempt: %s", jobInfo, attempt)
        // A positive value from d(jobInfo) means the job must not run yet. The callback receives
        // FAILURE right away, and the job is passed back to b along with that delay.
        val delay = jobDispatcher.d(jobInfo)
        if (delay > 0L) {
            completionCallback.accept(JobResult.FAILURE)
            jobDispatcher.b(jobInfo, delay)
        } else {
            // For each limit id in jobInfo.h, the current time is added to that id's execution
            // list. The add and the following r8.r_2.b call happen under the limiter's lock e, so
            // concurrent runs cannot interleave them.
            for (limitId in jobInfo.h as HashSet<String>) {
                val rateLimiter = jobDispatcher.c
                synchronized(rateLimiter.e) {
                    @Suppress("UNCHECKED_CAST")
                    val executionWindows = (rateLimiter.c as HashMap<*, *>)[limitId] as MutableList<Long>?
                    val jobLimit = (rateLimiter.d as HashMap<*, *>)[limitId] as q9.g_2?
                    val currentTimeMillis = System.currentTimeMillis()
                    // An id that lacks either an execution list or a registered limit is skipped
                    // without error.
                    if (executionWindows != null && jobLimit != null) {
                        executionWindows.add(currentTimeMillis)
                        r8.r_2.b(executionWindows, jobLimit, currentTimeMillis)
                    }
                }
            }
            val jobExecutorPool = jobDispatcher.b
            // The action captures the dispatcher, the info, the attempt number and the callback.
            // It is wrapped with the pool and the info, then submitted to the pool's executor, so
            // the job runs after this method returns.
            val action =
                q9.b_2(
                    jobDispatcher,
                    jobInfo,
                    attempt,
                    completionCallback,
                )
            (jobExecutorPool.b as com.urbanairship.util.p_2).execute(F0.m_2(jobExecutorPool, jobInfo, action, 12))
        }
        // Returns jobInfo on both the delayed and the running path.
        return jobInfo
    }

    override fun d(
        n: N_2,
    ) {
        // Kind 26 may replace the track state in n; any other kind applies a connection result to
        // n.
        when (kind) {
            26 -> {
                val tracks = target as k1_2
                // Tracks are replaced only when n.D() is true, n.k is empty, the incoming tracks
                // have a larger c than the current ones, and X0_2.e accepts the pair. Otherwise
                // n.o is left unchanged.
                if (n.D() && n.k.isEmpty()) {
                    val currentTracks = n.o.c
                    if (currentTracks.c < tracks.c && X0_2.e(tracks, currentTracks)) {
                        n.o = n.o.h(tracks)
                    }
                }
            }

            else -> {
                val connection = target as t2.j_2
                val client = n.e
                val callback = n.a
                // A non-null n.A means a result was already applied. A second result is logged and
                // the callback released, and the stored fields are left as they are.
                if (n.A != null) {
                    l1.c_2.n(
                        "MCImplBase",
                        "Cannot be notified about the connection result many times. Probably a bug or malicious app.",
                    )
                    callback.release()
                } else {
                    val sessionBinder = connection.c
                    val commandButtons = connection.n
                    // Setting n.A first makes any later result hit the guard above.
                    n.A = sessionBinder
                    n.s = connection.e
                    n.t = connection.f
                    n.u = connection.g
                    // The commands depend on n.t and n.u, and n.r depends on q, the layout, s and
                    // the commands, so these assignments must stay in this order.
                    val sessionCommands: O_2 = N_2.f0(n.t, n.u)
                    n.v = sessionCommands
                    val customLayout = connection.k
                    n.p = customLayout
                    n.q = connection.l
                    n.r = N_2.t0(n.q, customLayout, n.s, sessionCommands)
                    // Collects the buttons whose command has a equal to 0, keyed by that command's
                    // b.
                    val builder = com.google.common.collect.A_2(4)
                    for (index in 0 until commandButtons.size) {
                        val button = commandButtons[index] as t2.b_2
                        val sessionCommand: h1_2? = button.a
                        if (sessionCommand != null && sessionCommand.a == 0) {
                            builder.b(sessionCommand.b, button)
                        }
                    }
                    builder.a()
                    n.o = connection.j
                    val sessionToken: MediaSession.Token? = connection.m
                    // The connection's token is preferred, with client.a.h() as the fallback. When
                    // neither gives a token, no MediaController is created and n.B is left
                    // unchanged.
                    val token = sessionToken ?: client.a.h()
                    if (token != null) {
                        n.B = MediaController(n.d, token)
                    }
                    // If the remote binder cannot be linked to death with n.g, the callback is
                    // released and the method returns, so n.l and n.G stay unset and j0 is never
                    // called.
                    try {
                        connection.c.asBinder().linkToDeath(n.g, 0)
                    } catch (e: RemoteException) {
                        callback.release()
                        return
                    }
                    n.l =
                        n1_2(
                            client.a.a(),
                            connection.a,
                            connection.b,
                            client.a.getPackageName(),
                            connection.c,
                            connection.h,
                            token,
                        )
                    n.G = connection.i
                    // j0 runs only after every field above has been assigned.
                    callback.j0()
                }
            }
        }
    }

    /**
     * Posts the payload c.b as gzip-compressed JSON to the URL c.a. The outcome becomes a d0_2
     * holding the status, a redirect URL or null, and the next wait value from the response body.
     */
    @Throws(IOException::class)
    fun e(
        c: K4.c_2,
    ): d0_2 {
        val backend = target as o6.b_2
        val url = c.a as URL
        val requestTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(requestTag, 4)) {
            Log.i(requestTag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms, while the read timeout comes from the
        // backend's field g.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.g
        connection.doOutput = true
        // Redirects are not followed automatically; statuses 301, 302 and 307 are returned below
        // with their Location URL.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is added only when c.c is non-null.
        val apiKey = c.c as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        // ConnectException and UnknownHostException are caught before IOException, their
        // supertype, so a failure to connect maps to 500 and other encoding or write failures map
        // to 400.
        try {
            // The nested use blocks close the gzip stream before the connection stream, so the
            // gzip trailer is written before the request body ends.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val encoderHolder = backend.a
                    val payload = c.b as p6.m_2
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val encoderConfig = encoderHolder.value as f8.d_2
                    val encoder = f8.e_2(writer, encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d)
                    encoder.h(payload)
                    encoder.j()
                    encoder.b.flush()
                }
            }
        } catch (e: ConnectException) {
            a7.a_2.i("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return d0_2(500, null, 0L)
        } catch (e: UnknownHostException) {
            a7.a_2.i("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return d0_2(500, null, 0L)
        } catch (e: EncodingException) {
            a7.a_2.i("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return d0_2(400, null, 0L)
        } catch (e: IOException) {
            a7.a_2.i("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return d0_2(400, null, 0L)
        }
        val responseCode = connection.responseCode
        val statusTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        a7.a_2.h("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        a7.a_2.h("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // For 302, 301 or 307, an absent or malformed Location header makes URL(...) throw, and
        // that exception escapes this method as an IOException.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val location = connection.getHeaderField("Location")
            return d0_2(responseCode, URL(location), 0L)
        }
        // Any other status besides 200, for example 500 from the server, returns with no redirect
        // URL and a wait value of 0.
        if (responseCode != 200) {
            return d0_2(responseCode, null, 0L)
        }
        return connection.inputStream.use { inputStream ->
            val stream: InputStream =
                if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
            stream.use {
                // The response body is parsed, but only its field a is kept, as the next request
                // wait value.
                val nextRequestWaitMillis = p6.u_2.a(BufferedReader(InputStreamReader(it))).a
                d0_2(responseCode, null, nextRequestWaitMillis)
            }
        }
    }

    /**
     * Ignores i and passes the button list held in target to t0.l together with k0.
     */
    override fun f(
        t0: t0_2,
        k0: k0_2,
        i: Int,
    ): Any {
        @Suppress("UNCHECKED_CAST")
        return t0.l(k0, target as ImmutableList<t2.b_2>)
    }

    override fun h(
        o: Any?,
        l: i1.l_2,
    ) {
        // Both kinds wrap l in P_2 and pass it to the listener's onEvents; they differ only in
        // which player type target must be.
        when (kind) {
            3 -> {
                val player = target as ch.alririo.pillarbox.player.c_2
                val eventListener: Q_2 = o as ch.alririo.pillarbox.player.g_2
                eventListener.onEvents(player, P_2(l))
            }

            else -> {
                val player = target as ch.alririo.pillarbox.player.session.b_2
                val eventListener: Q_2 = o as ch.alririo.pillarbox.player.g_2
                eventListener.onEvents(player, P_2(l))
            }
        }
    }

    /**
     * Each kind forwards target, or a value taken from it, to a different listener method: kind 5
     * passes owner.a to j, kind 6 calls h, kind 7 calls q, and any other kind calls d.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            5 -> {
                val owner = target as ch.alririo.pillarbox.player.session.g_2
                val eventListener = o as ch.alririo.pillarbox.player.g_2
                eventListener.j(owner.a)
            }

            6 -> {
                val streamBegun = target as P4.b_2
                val eventListener = o as ch.alririo.pillarbox.player.g_2
                eventListener.h(streamBegun)
            }

            7 -> {
                val mediaVolumeChanged = target as P4.a_2
                val eventListener = o as ch.alririo.pillarbox.player.g_2
                eventListener.q(mediaVolumeChanged)
            }

            else -> {
                val event = target as P4.c_2
                val eventListener = o as ch.alririo.pillarbox.player.g_2
                eventListener.d(event)
            }
        }
    }

    /**
     * Ignores the task argument and acts only on target, so the same reaction runs however the
     * task ended.
     */
    override fun m(
        task: Task<*>?,
    ) {
        when (kind) {
            22 -> {
                r8.z_2.b(target as Intent)
            }

            23 -> {
                (target as app.support.B_2).b.d(null)
            }

            else -> {
                val future = target as ScheduledFuture<*>
                // Passing false cancels the future without interrupting it if it is already
                // running.
                future.cancel(false)
            }
        }
    }

    override fun onSuccess(
        o: Any?,
    ) {
        // Kinds 0 and 1 take the same path and invoke target with the value as an a0_2; all other
        // kinds invoke it as a V4.c_2.
        when (kind) {
            0 -> {
                (target as a0_2).invoke(o)
            }

            1 -> {
                (target as a0_2).invoke(o)
            }

            else -> {
                (target as V4.c_2).invoke(o)
            }
        }
    }

    /**
     * Ignores the arguments parameter and passes the target handle view and the given view to the
     * static c, returning its result.
     */
    override fun perform(
        view: View?,
        arguments: y0.i?,
    ): Boolean = BottomSheetDragHandleView.c(target as BottomSheetDragHandleView, view)

    override fun run(
        canvas: Canvas,
    ) {
        // Kind 10 draws through MaskableFrameLayout.b, and every other kind draws through
        // NavigationView.a, each on the supplied canvas.
        when (kind) {
            10 -> {
                val layout = target as MaskableFrameLayout
                MaskableFrameLayout.b(layout, canvas)
            }

            else -> {
                val view = target as NavigationView
                NavigationView.a(view, canvas)
            }
        }
    }
}
