/*
 * Gathers many unrelated jobs in one class that stores an integer kind tag and two untyped slots,
 * primary and secondary. Each constructor fills those slots with a particular pair of objects.
 * Most methods then cast the slots back to the types they expect, so a method only works on a
 * holder built by the matching constructor. Otherwise the cast fails at run time. The companion
 * object adds two static helpers: a recursive walk over Compose layout nodes, and an encoder that
 * turns strings into quoted byte strings and wraps them in a kind-1 holder.
 */
package app.adapters

import android.database.Cursor
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.`LayoutNode$LayoutState`
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.room.RoomDatabase
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.WorkDatabase
import api.ApiCall
import api.ApiManager
import apioptions.ApiOptions
import appevents.AppEventLogging
import availability.ApiAvailability
import bytes.Buffer
import cast.CastSettings
import ch.srf.meteo.CallbackAdapter
import ch.srf.meteo.data.location.RemoteDataParser
import checks.Checks
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.introspect.TypeResolutionContext
import com.fasterxml.jackson.databind.type.TypeBindings
import com.fasterxml.jackson.databind.type.TypeFactory
import com.google.android.gms.internal.cast.q1_2
import com.google.android.gms.internal.cast.zzln
import com.google.android.gms.internal.measurement.B1_2
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import com.urbanairship.AirshipConfigOptions
import config.RuntimeConfig
import download.FileDownloadListener
import emoji.EmojiEditableFactory
import emoji.EmojiTextWatcher
import extractor.DiscardingTrackSink
import extractor.TrackSink
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import messaging.MessengerRpc
import messaging.RpcContinuation
import messaging.RpcExecutors
import okio.ByteString
import routeparams.RouterParamsBuilder
import routing.PlatformRouteProvider
import routing.RouteProvider
import routing.Router
import routing.RouterParams
import runnables.DiscoveryRunnable
import safety.CrashGuard
import select.SelectOptions
import serializers.SerializerCache
import serializers.SerializerCacheEntry
import serializers.TypeKey
import session.PlayerSession
import solver.GoalRow
import solver.SolverVariable
import source.SampleBuffer
import stacktrace.StackTraceTrimmer
import startup.StartupRunnable
import taskcallbacks.TaskCompleteListener
import taskcallbacks.TaskContinuation
import util.AtomicFileOutputStream
import util.MediaLog

/**
 * The unchecked casts it allows, such as primary to Array<StackTraceTrimmer> or to a function
 * type, cannot be checked for element or parameter types at run time, so a wrong type fails only
 * later, at the point of use.
 */
@Suppress("UNCHECKED_CAST")
class DataHolder : SerializerCache, TaskContinuation, OnApplyWindowInsetsListener, StackTraceTrimmer,
    FileDownloadListener, TypeResolutionContext, TaskCompleteListener {

    /**
     * Set by every constructor; toString reads it, and only the value 13 changes its output.
     */
    @JvmField
    var kind: Int = 0

    /**
     * Its meaning depends on the constructor used; methods cast it without checking kind, so a
     * mismatched holder fails with ClassCastException, or with NullPointerException where a cast
     * is to a non-null type.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Paired with primary in the same way; several constructors leave it null.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * General constructor that the delegating constructors below call with their own slot values
     * and kind numbers.
     */
    constructor(primary: Any?, secondary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Note the order: the call goes into primary and the manager into secondary.
     */
    constructor(manager: ApiManager, call: ApiCall) {
        kind = 11
        secondary = manager
        primary = call
    }

    /**
     * A null options object leaves primary null rather than failing.
     */
    constructor(options: ApiOptions?) {
        kind = 7
        primary = options?.value
    }

    /**
     * Fills the slots according to the kind passed in; any kind not listed, including 0, gets two
     * fresh AtomicInteger counters.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            12 -> {
                val availability = ApiAvailability.instance
                primary = SparseIntArray()
                secondary = availability
            }
            // Starts with an empty vector backed by a 16-slot array.
            17 -> primary = MutableVector(arrayOfNulls<LayoutNode>(16))
            21 -> secondary = ch.alririo.pillarbox.player.session.e_2(this)
            // Kind 26 leaves both slots null.
            26 -> {}
            else -> {
                primary = AtomicInteger()
                secondary = AtomicInteger()
            }
        }
    }

    /**
     * The WorkDatabase goes into primary and a t_2 built over it into secondary; getLongValue and
     * insertPreference rely on exactly this layout.
     */
    constructor(database: WorkDatabase) : this(database, com.urbanairship.t_2(database, 2), 0)

    /**
     * Stores the trimming strategies in primary and a facebook internal i into secondary, which
     * trimStackTrace uses as its last step.
     */
    constructor(strategies: Array<StackTraceTrimmer>) : this(strategies, com.facebook.internal.i(19), 14)

    constructor(
        pagerState: androidx.compose.foundation.pager.q_2,
        onResult: (Any?, Any?, Any?) -> Any?,
        pagerItem: androidx.compose.foundation.pager.o_2,
    ) : this(pagerState, onResult, 15)

    /**
     * Only secondary is set, so primary stays null.
     */
    constructor(row: GoalRow) {
        kind = 13
        secondary = row
    }

    /**
     * Stores the base file and a sibling backup, for example data.bin and data.bin.bak, which
     * openAtomicFile reads back in that order.
     */
    constructor(file: File) : this(file, File(file.path + ".bak"), 27)

    /**
     * Keeps the config in primary and a q_2 over its request session in secondary, the pair that
     * fetchConfig casts back.
     */
    constructor(config: RuntimeConfig) : this(
        config,
        com.urbanairship.http.q_2(config.requestSession as com.urbanairship.http.e_2),
        25,
    )

    /**
     * The compute function goes into primary and an empty concurrent cache keyed by class into
     * secondary, as getSerializer expects.
     */
    constructor(compute: (KClass<Any>, List<KType>) -> KSerializer<Any>?) :
        this(compute, ConcurrentHashMap<Class<*>, SerializerCacheEntry>(), 2)

    /**
     * Copies colors and stops index by index; stops must be at least as long as colors, or the
     * loop throws IndexOutOfBoundsException, and extra stops are ignored.
     */
    constructor(colors: ArrayList<Int>, stops: ArrayList<Float>) {
        kind = 29
        val size = colors.size
        primary = IntArray(size)
        secondary = FloatArray(size)
        // primary and secondary are re-cast on each pass but always refer to the two arrays
        // created just above.
        for (i in 0..<size) {
            (primary as IntArray)[i] = colors[i]
            (secondary as FloatArray)[i] = stops[i]
        }
    }

    /**
     * Two colors become a kind-29 holder with stops 0 and 1, the same layout the list constructor
     * builds.
     */
    constructor(start: Int, end: Int) : this(intArrayOf(start, end), floatArrayOf(0.0f, 1.0f), 29)

    constructor(editText: EditText) {
        kind = 4
        primary = editText
        val watcher = EmojiTextWatcher(editText)
        secondary = watcher
        editText.addTextChangedListener(watcher)
        // The lazy factory uses double-checked locking: the outer test avoids the lock once the
        // shared instance exists, and the inner test stops two threads that both passed the outer
        // one from creating two instances.
        if (EmojiEditableFactory.instance == null) {
            synchronized(EmojiEditableFactory.lock) {
                if (EmojiEditableFactory.instance == null) {
                    val factory = EmojiEditableFactory()
                    try {
                        // Passing false loads the class without running its static initializer.
                        EmojiEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            EmojiEditableFactory::class.java.classLoader,
                        )
                    } catch (e: Throwable) {
                        // the watcher class stays unset when it cannot be loaded
                    }
                    // The instance is published even when the class lookup failed, so later calls
                    // never try the lookup again.
                    EmojiEditableFactory.instance = factory
                }
            }
        }
        // Every EditText handled here gets the same shared factory.
        editText.setEditableFactory(EmojiEditableFactory.instance)
    }

    /**
     * Three colors get stops 0, 0.5 and 1, placing the middle color halfway.
     */
    constructor(start: Int, center: Int, end: Int) :
        this(intArrayOf(start, center, end), floatArrayOf(0.0f, 0.5f, 1.0f), 29)

    /**
     * primary gets ImmutableList.s of the items and secondary the ids array, under kind 28.
     */
    constructor(items: List<*>, ids: IntArray) : this(ImmutableList.s(items), ids, 28)

    /**
     * The Rect is created once and reused by every onApplyWindowInsets call on this holder.
     */
    constructor(viewPager: ViewPager) : this(Rect(), viewPager, 9)

    /**
     * Writes secondary into the task's g field and the file into its f field before invoking run()
     * on h, so h can see both; when h is null nothing runs.
     */
    override fun setModelFile(file: File) {
        val task = primary as com.facebook.appevents.ml.d_2
        task.g = secondary as com.facebook.appevents.ml.b_2?
        task.f = file
        task.h?.run()
    }

    /**
     * Passes null as the first argument and secondary, which may be null, as the bindings to
     * TypeFactory.c.
     */
    override fun resolveType(type: Type): JavaType =
        (primary as TypeFactory).c(null, type, secondary as TypeBindings?)

    suspend fun fetchConfig(uri: Uri, auth: B1_2?, lastModified: String?, parser: (Any?) -> Any?): Any? {
        // The app key header is always sent; If-Modified-Since is added only when a previous value
        // exists, which under HTTP lets the server reply 304 when nothing has changed.
        val appKey = ((primary as RuntimeConfig).configOptions as AirshipConfigOptions).a
        val headers = mutableMapOf("X-UA-Appkey" to appKey)
        if (lastModified != null) {
            headers["If-Modified-Since"] = lastModified
        }
        val request = com.urbanairship.http.f_2(uri, "GET", auth, null, headers, 32)
        // The response goes through a RemoteDataParser that holds both the caller's parser and
        // this holder.
        return (secondary as com.urbanairship.http.q_2).a(request, RemoteDataParser(parser, this))
    }

    /**
     * Needs the WorkDatabase layout; the key is the only bound parameter of the one-argument
     * query.
     */
    fun getLongValue(key: String): Long? {
        val database = primary as RoomDatabase
        val query = androidx.room.z_2.k(1, "SELECT long_value FROM Preference where `key`=?")
        query.o(1, key)
        database.b()
        val cursor: Cursor = androidx.room.util.a_2.q(database, query, false)
        try {
            // Returns null both when no row matches and when the stored long_value is SQL NULL;
            // only the first row is read.
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            // The cursor is closed and m() is called on the query even when reading throws.
            cursor.close()
            query.m()
        }
    }

    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Traces of 1024 frames or fewer come back unchanged, as the same array.
        if (elements.size <= 1024) {
            return elements
        }
        val strategies = primary as Array<StackTraceTrimmer>
        var stackTrace = elements
        // only the first strategy is consulted
        for (i in 0..<1) {
            val strategy = strategies[i]
            if (stackTrace.size <= 1024) {
                break
            }
            // The strategy always receives the original array. For example, a 2000-frame trace
            // goes to the first strategy, and an empty strategies array would throw here.
            stackTrace = strategy.trimStackTrace(elements)
        }
        // If the strategy still leaves more than 1024 frames, the result is handed to f on the i
        // stored in secondary.
        if (stackTrace.size > 1024) {
            return (secondary as com.facebook.internal.i).f(stackTrace)
        }
        return stackTrace
    }

    override fun handleSessionTask(task: Task<*>): Any {
        val rpc = primary as MessengerRpc
        val data = secondary as Bundle?
        if (!task.h()) {
            return task
        }
        val result = task.f() as Bundle?
        if (result != null && result.containsKey("google.messenger")) {
            // Only a result Bundle holding the google.messenger key makes the stored bundle go out
            // again through rpc.send, and the chained task from i is returned instead of the
            // original.
            return rpc.send(data).i(RpcExecutors.direct, RpcContinuation.instance)
        }
        return task
    }

    override fun getSerializer(kClass: KClass<Any>, types: ArrayList<KType>): Result<KSerializer<Any>?> {
        val cache = secondary as ConcurrentHashMap<Class<*>, SerializerCacheEntry>
        // Serializers for the same class but with different type arguments share one entry and are
        // told apart by their key lists. Under concurrent calls, Kotlin's ConcurrentMap.getOrPut
        // may build a spare entry, but putIfAbsent keeps only the first.
        val entry = cache.getOrPut(kClass.java) { SerializerCacheEntry() }
        val keys = types.map { TypeKey(it) }
        // The Result is cached whether it holds a serializer, null or a caught exception, so a
        // failing compute is not retried for the same class and type arguments.
        return entry.serializers.getOrPut(keys) {
            runCatching { (primary as (KClass<Any>, List<KType>) -> KSerializer<Any>?)(kClass, types) }
        }
    }

    fun getMediaSession(): ch.alririo.pillarbox.player.h_2 {
        // A null session is reported as an uninitialized lateinit property instead of a
        // NullPointerException.
        val session = primary as PlayerSession?
            ?: throw UninitializedPropertyAccessException("lateinit property _mediaSession has not been initialized")
        return session.getPlayer() as ch.alririo.pillarbox.player.h_2
    }

    fun insertPreference(preference: Preference) {
        val database = primary as RoomDatabase
        // b() and c() run before the write; u() runs only when the insert returns normally, while
        // q() in finally runs on every path, so a throwing insert skips u() but still reaches q().
        database.b()
        database.c()
        try {
            (secondary as com.urbanairship.t_2).q(preference)
            database.u()
        } finally {
            database.q()
        }
    }

    fun logInitialization() {
        val settings = primary as com.facebook.internal.u_2?
        var enabled = false
        // Logging also needs the settings object to exist with its g flag set.
        val shouldLog = settings != null && settings.g
        com.facebook.i.a
        com.facebook.u_2.a
        // Classes recorded in CrashGuard.crashingClasses are skipped; any throwable here is
        // recorded rather than rethrown and leaves enabled false.
        if (!CrashGuard.crashingClasses.contains(com.facebook.u_2::class.java)) {
            try {
                com.facebook.u_2.e()
                enabled = com.facebook.u_2.f.a()
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(e, com.facebook.u_2::class.java)
            }
        }
        // The startup work is queued only when both the settings flag and the enabled check pass.
        if (shouldLog && enabled) {
            val disabled = CrashGuard.crashingClasses.contains(AppEventLogging::class.java)
            var handler: com.facebook.internal.i? = null
            if (!disabled) {
                try {
                    handler = AppEventLogging.handler
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(e, AppEventLogging::class.java)
                }
            }
            val applicationId = secondary as String?
            handler!!
            if (!CrashGuard.crashingClasses.contains(AppEventLogging::class.java)) {
                try {
                    // The started flag is set before execute, so later calls on any holder do not
                    // queue a second StartupRunnable.
                    if (!AppEventLogging.started) {
                        AppEventLogging.started = true
                        com.facebook.i.a().execute(StartupRunnable(applicationId, 1))
                    }
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(e, AppEventLogging::class.java)
                }
            }
        }
    }

    override fun onSwitcherFlagsReady(task: Task<*>) {
        val manager = primary as com.google.android.gms.internal.cast.r_2
        val castSettings = secondary as CastSettings
        val router = manager.h
        val logger = com.google.android.gms.internal.cast.r_2.m
        val moduleFlag: Boolean
        // The module flag defaults to true when task.h() is false or the bundle lacks the key, so
        // only an explicit false from the module turns the switcher off.
        if (task.h()) {
            val bundle = task.f() as Bundle?
            val flagExists = bundle != null &&
                bundle.containsKey("com.google.android.gms.cast.FLAG_OUTPUT_SWITCHER_ENABLED")
            logger.debug("The module-to-client output switcher flag %s", if (flagExists) "existed" else "not existed")
            moduleFlag = if (flagExists) {
                bundle!!.getBoolean("com.google.android.gms.cast.FLAG_OUTPUT_SWITCHER_ENABLED")
            } else {
                true
            }
        } else {
            moduleFlag = true
        }
        Log.i(
            logger.tag,
            logger.format(
                "Set up output switcher flags: %b (from module), %b (from CastOptions)",
                moduleFlag,
                castSettings.outputSwitcherEnabled,
            ),
        )
        // Both sources must agree. For example, a missing module key (true) with CastOptions false
        // gives false.
        val outputSwitcherEnabled = moduleFlag && castSettings.outputSwitcherEnabled
        // Nothing below runs when the manager has no router in h or no options in i.
        if (router != null) {
            val options = manager.i
            if (options != null) {
                val transferToLocal = options.transferToLocalEnabled
                val inAppSwitcher = options.inAppSwitcherEnabled
                val builder = RouterParamsBuilder()
                val sdkInt = Build.VERSION.SDK_INT
                // Below API 30 the output switcher is forced off and the other two builder fields
                // keep their defaults; from API 30 all three come from the values computed above.
                builder.outputSwitcherEnabled = sdkInt >= 30
                if (sdkInt >= 30) {
                    builder.outputSwitcherEnabled = outputSwitcherEnabled
                }
                if (sdkInt >= 30) {
                    builder.transferToLocalEnabled = transferToLocal
                }
                if (sdkInt >= 30) {
                    builder.inAppSwitcherEnabled = inAppSwitcher
                }
                val params = RouterParams(builder)
                Router.checkCallingThread()
                val globalRouter = Router.getGlobalRouter()
                val previousParams = globalRouter.params
                val callbackHandler = globalRouter.callbackHandler
                // New params are stored before the transfer check, and the previous params are
                // kept so a change can be detected below.
                globalRouter.params = params
                if (globalRouter.isTransferEnabled()) {
                    // The platform provider is created and registered only once; later calls reuse
                    // it.
                    if (globalRouter.transferProvider == null) {
                        val context = globalRouter.context
                        val callback = CallbackAdapter(globalRouter, 26)
                        val provider = PlatformRouteProvider(context, callback)
                        globalRouter.transferProvider = provider
                        globalRouter.addProvider(provider, true)
                        globalRouter.updateDiscovery()
                        val scheduler = globalRouter.scheduler
                        (scheduler.handler as Handler).post(scheduler.task as DiscoveryRunnable)
                    }
                    // A null previous params counts as transfer-to-local off, so the first params
                    // with it on also trigger this. Discovery is requested only if none is already
                    // pending.
                    if ((previousParams != null && previousParams.transferToLocalEnabled) != params.transferToLocalEnabled) {
                        val provider: RouteProvider = globalRouter.transferProvider
                        provider.callback = globalRouter.providerCallback
                        if (!provider.discoveryPending) {
                            provider.discoveryPending = true
                            provider.handler.sendEmptyMessage(2)
                        }
                    }
                } else {
                    // When transfer is off, any existing provider is detached, its record removed,
                    // and the field cleared, so a later enable creates a fresh provider.
                    val provider: RouteProvider? = globalRouter.transferProvider
                    if (provider != null) {
                        val record = globalRouter.findProviderRecord(provider)
                        if (record != null) {
                            Router.checkCallingThread()
                            provider.listener = null
                            provider.setDiscoveryRequest(null)
                            globalRouter.updateProviderDescriptor(record, null)
                            callbackHandler.post(514, record)
                            globalRouter.providerRecords.remove(record)
                        }
                        globalRouter.transferProvider = null
                        val scheduler = globalRouter.scheduler
                        (scheduler.handler as Handler).post(scheduler.task as DiscoveryRunnable)
                    }
                }
                // The new params are posted to callbacks on both paths.
                callbackHandler.post(769, params)
                Log.i(
                    logger.tag,
                    logger.format(
                        "media transfer = %b, session transfer = %b, transfer to local = %b, in-app output switcher = %b",
                        manager.l,
                        outputSwitcherEnabled,
                        transferToLocal,
                        inAppSwitcher,
                    ),
                )
                // A listener built from the manager's cast context is installed on the global
                // router only when transfer to local is on; a null context fails the check first.
                if (transferToLocal) {
                    com.google.android.gms.internal.cast.q_2.c
                    val castContext = manager.k
                    Checks.checkNotNull(castContext)
                    val transferListener = com.google.android.gms.internal.cast.q_2(castContext)
                    Router.checkCallingThread()
                    Router.getGlobalRouter().transferListener = transferListener
                    q1_2.a(zzln.CAST_TRANSFER_TO_LOCAL_ENABLED)
                }
            }
        }
    }

    @Throws(IOException::class)
    fun openAtomicFile(): AtomicFileOutputStream {
        val backupFile = secondary as File
        val baseFile = primary as File
        // An existing backup takes precedence: the base file is deleted instead of replacing the
        // backup, and when no backup exists the base is renamed to become one. A failed rename is
        // only logged.
        if (baseFile.exists()) {
            if (!backupFile.exists()) {
                if (!baseFile.renameTo(backupFile)) {
                    MediaLog.warn("AtomicFile", "Couldn't rename file $baseFile to backup file $backupFile")
                }
            } else {
                baseFile.delete()
            }
        }
        try {
            return AtomicFileOutputStream(baseFile)
        } catch (e: FileNotFoundException) {
            val parentFile = baseFile.parentFile
            // mkdirs also returns false when the directory already exists, so a failed open under
            // an existing parent ends in IOException without a second try.
            if (parentFile == null || !parentFile.mkdirs()) {
                throw IOException("Couldn't create $baseFile", e)
            }
            try {
                // The open is retried only once, after the parent directories were created.
                return AtomicFileOutputStream(baseFile)
            } catch (e2: FileNotFoundException) {
                throw IOException("Couldn't create $baseFile", e2)
            }
        }
    }

    fun getTrackOutput(trackType: Int): TrackSink {
        // Scans the type array in primary in order, so with duplicate types the first index wins;
        // secondary must hold at least as many buffers.
        for (value in (primary as IntArray).indices) {
            if (trackType == (primary as IntArray)[value]) {
                return (secondary as Array<SampleBuffer>)[value]
            }
        }
        // An unknown type is logged and gets a new DiscardingTrackSink instead of an exception.
        MediaLog.error("BaseMediaChunkOutput", "Unmatched track of type: $trackType")
        return DiscardingTrackSink()
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val viewPager: ViewGroup = secondary as ViewPager
        val applied = ViewCompat.g(view, insets)
        // If o() on the applied insets' a is true, those insets are returned without visiting any
        // child.
        if (applied.a.o()) {
            return applied
        }
        val rect = primary as Rect
        // All four fields are overwritten before use, so the Rect shared across calls never keeps
        // values from an earlier call.
        rect.left = applied.b()
        rect.top = applied.d()
        rect.right = applied.c()
        rect.bottom = applied.a()
        // Each side becomes the smallest value among the parent and all children. For example, a
        // left of 40 and a child reporting 0 gives 0.
        for (i in 0..<viewPager.childCount) {
            val childInsets = ViewCompat.b(viewPager.getChildAt(i), applied)
            rect.left = kotlin.math.min(childInsets.b(), rect.left)
            rect.top = kotlin.math.min(childInsets.d(), rect.top)
            rect.right = kotlin.math.min(childInsets.c(), rect.right)
            rect.bottom = kotlin.math.min(childInsets.a(), rect.bottom)
        }
        // The result is built from the applied insets with the four minimum values.
        return applied.f(rect.left, rect.top, rect.right, rect.bottom)
    }

    override fun toString(): String {
        // Kind 13 prints nine strength values and then the variable; every other kind uses
        // Object.toString.
        return when (kind) {
            13 -> {
                var string = "[ "
                if (primary as SolverVariable? != null) {
                    // Indices 0 through 8 are read, so strengthVector must hold at least nine
                    // entries when primary is set.
                    for (i in 0..8) {
                        string = "$string${(primary as SolverVariable).strengthVector[i]} "
                    }
                }
                "$string] ${primary as SolverVariable?}"
            }
            else -> {
                super.toString()
            }
        }
    }

    companion object {

        @JvmStatic
        fun clearDirtyFlags(node: LayoutNode) {
            // The modifier walk runs only for nodes that pass every one of these checks; the child
            // recursion below runs in all cases.
            if (node.j0.d == `LayoutNode$LayoutState`.Idle && !node.q() && !node.r() && !node.s0 && node.I()) {
                val head = node.i0.f as androidx.compose.ui.q_2
                // 0x100 is the same bit passed as 256 to l_2.t. The chain is searched only when
                // the head's d field has it set.
                if ((head.d and 0x100) != 0) {
                    var current: androidx.compose.ui.q_2? = head
                    while (current != null) {
                        if ((current.c and 0x100) != 0) {
                            var delegate: androidx.compose.ui.q_2? = current
                            var stack: MutableVector<androidx.compose.ui.q_2>? = null
                            // Performs a depth-first search with an explicit stack. A single
                            // matching child is followed directly, while several matching children
                            // are all pushed and later taken back out through l_2.e.
                            while (delegate != null) {
                                if (delegate is androidx.compose.ui.node.o_2) {
                                    delegate.z0(androidx.compose.ui.node.l_2.t(delegate, 256))
                                } else if ((delegate.c and 0x100) != 0 && delegate is androidx.compose.ui.node.k_2) {
                                    var child = delegate.S
                                    var count = 0
                                    while (child != null) {
                                        if ((child.c and 0x100) != 0) {
                                            // When a second match appears, the first one, still
                                            // held in delegate, is moved onto the stack so that
                                            // all pending matches sit there together.
                                            if (++count == 1) {
                                                delegate = child
                                            } else {
                                                if (stack == null) {
                                                    stack = MutableVector(arrayOfNulls<androidx.compose.ui.q_2>(16))
                                                }
                                                if (delegate != null) {
                                                    stack.b(delegate)
                                                    delegate = null
                                                }
                                                stack.b(child)
                                            }
                                        }
                                        child = child.f
                                    }
                                    // a single matching child is visited directly
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Reached after handling an o_2 node or any node with zero or
                                // several matching children.
                                delegate = androidx.compose.ui.node.l_2.e(stack)
                            }
                        }
                        // The walk stops once the d field no longer has the bit, without following
                        // f further.
                        if ((current.d and 0x100) == 0) {
                            break
                        }
                        current = current.f
                    }
                }
            }
            // r0 is cleared on every node visited, whether or not the modifier walk ran.
            node.r0 = false
            val children = node.z()
            val content = children.a
            val size = children.c
            // Recursion depth equals tree depth, and every child of every node is visited.
            for (i in 0..<size) {
                clearDirtyFlags(content[i] as LayoutNode)
            }
        }

        @JvmStatic
        fun escapeJsonStrings(vararg names: String): DataHolder {
            try {
                // One shared buffer is used; each pass reads it empty, so no bytes carry over to
                // the next name.
                val encoded = arrayOfNulls<ByteString>(names.size)
                val buffer = Buffer()
                for (i in names.indices) {
                    val name = names[i]
                    val replacements = com.airbnb.lottie.parser.moshi.a_2.e
                    // Byte 34 brackets each name; the leading one is read back out after encoding.
                    buffer.writeByte(34)
                    val length = name.length
                    var unmatched = 0
                    for (index in 0..<length) {
                        val char = name[index]
                        val replacement: String
                        // Characters below 0x80 are rewritten only when the table has an entry for
                        // them. A null entry leaves the character to be copied as part of the
                        // unchanged run.
                        if (char < '\u0080') {
                            replacement = replacements[char.code] ?: continue
                        } else if (char == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            // Non-ASCII characters other than U+2028 and U+2029 are copied
                            // unchanged.
                            if (char != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        if (unmatched < index) {
                            buffer.writeSubstring(unmatched, index, name)
                        }
                        buffer.writeString(replacement)
                        unmatched = index + 1
                    }
                    if (unmatched < length) {
                        buffer.writeSubstring(unmatched, length, name)
                    }
                    buffer.writeByte(34)
                    // skip the opening quote, keep the closing one
                    buffer.readByte()
                    // readByteString takes everything left, which empties the buffer for the next
                    // name.
                    encoded[i] = buffer.readByteString(buffer.size)
                }
                // Builds a kind-1 holder from a copy of the names and select options over the
                // encoded strings, in the same order.
                return DataHolder(names.clone(), SelectOptions.of(encoded), 1)
            } catch (e: IOException) {
                // A Buffer held in memory is not expected to throw IOException, so one is turned
                // into an AssertionError.
                throw AssertionError(e)
            }
        }
    }
}
