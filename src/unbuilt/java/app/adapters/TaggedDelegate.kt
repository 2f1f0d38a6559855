/*
 * Bundles many unrelated roles behind one class. The constructor chosen sets `kind`, and `kind`
 * decides what `primary` and `secondary` hold. The roles are server-side event tracking, a Room
 * database driver wrapper with file locking, a two-level bitmap cache, a serializer cache, media
 * session callbacks, text segment search, action mode callbacks, an extension loader and several
 * small helpers. Each method casts `primary` and `secondary` to the types its role needs. It only
 * works on an instance built by the matching constructor; any other instance fails with a
 * ClassCastException on the first cast. The two fields are plain mutable properties with no
 * synchronization of their own, so any locking is done inside each method.
 */
package app.adapters

import actionmode.ActionModeCallback
import actionmode.ActionModeCompat
import actionwrap.CallbackWrapper
import analytics.ServerSideTracker
import analytics.TrackedEvent
import analyticsconfig.TrackingConfig
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.os.BaseBundle
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import androidx.collection.SimpleArrayMap
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.core.view.ViewCompat
import androidx.room.RoomDatabase
import androidx.work.impl.WorkDatabase_Impl
import castclient.CastLogger
import castclient.ProgressListener
import castclient.RemoteClient
import castconnection.CastConnection
import castconnection.ConnectionListener
import castconnection.QueueRefresher
import castimage.BitmapCallback
import castimage.ImageLoadTask
import checks.Checks
import classmapping.ClassMapping
import crashfiles.FileStore
import dbcallbacks.ConnectionCallbacks
import dblock.ExclusiveLock
import devicestorage.DeviceStorage
import diagnostics.AppLogger
import extraction.MediaExtractor
import extractors.ExtensionLoader
import extractors.PostedTask
import fadeanimation.FadeOutListener
import helpers.Helpers
import logconfig.LogConfig
import mediasession.ConnectionOutcome
import mediasession.ControllerDetails
import mediasession.MediaSessionHandle
import mediasession.SessionCallback
import mediasession.SessionCommandSet
import mediasession.SessionCommandSpec
import mediasession.SessionOutcome
import memorycache.BoundedCache
import memorycache.CacheEntry
import memorycache.CacheKey
import memorycache.CacheValue
import memorycache.StrongCache
import memorycache.WeakCache
import messaging.MessengerCompat
import parser.ParsedArray
import parser.ParsedContainer
import parser.ParsedNumber
import parser.ParsedObject
import parser.ParsedString
import pendingtasks.PendingTask
import playercore.PlaybackEvent
import playercore.PlayerApi
import playerutil.PlayerUtil
import reflection.ClassRef
import serializercache.CachedSerializer
import serializercache.SerializerCacheLookup
import serverinfo.AppInfo
import app.zentatix.DeviceInfo
import serverside.EventListener
import serverside.ServerSideLogger
import serverside.ServerSideSdk
import serverside.ServerSideState
import serverside.UserInfo
import serverstore.AppStateHolder
import serverstore.DynamicStoreManager
import sqlitedriver.DatabaseConnection
import sqlitedriver.DatabaseDriver
import strings.StringChecks
import textboundaries.BoundaryIterator
import textsegments.SegmentFinder
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Constructor
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.channels.FileChannel
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlinx.serialization.KSerializer
import net.datafaker.shaded.snakeyaml.DumperOptions
import org.json.JSONObject
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.B_2
import com.google.common.util.concurrent.C
import com.google.common.util.concurrent.t_2
import com.google.common.util.concurrent.v_2
import com.zentatix.lib.core.ETCConsentState
import com.zentatix.lib.core.TCDynamicStore
import com.zentatix.lib.serverside.ETCApplicationState

// Multi-purpose delegate: `kind` selects the role that `primary` and `secondary` play.
@Suppress("UNCHECKED_CAST")
class TaggedDelegate : ServerSideTracker, SerializerCacheLookup, BitmapCallback, ProgressListener, SegmentFinder,
    ActionModeCallback, Saver<Any?, Any>, DatabaseDriver, StrongCache, SessionCallback {

    /**
     * Role tag, set once by the constructor. Only toString branches on it (14 formats a
     * version/tags tuple); every other method relies on the caller having built the right role.
     */
    val kind: Int

    /**
     * Role-dependent slots: a map, driver, cache, path, listener, lambda or SDK object, depending
     * on the constructor that filled them.
     */
    var primary: Any? = null
    var secondary: Any? = null

    /**
     * Generic constructor for callers that supply both slots directly, such as the Saver role (a
     * save lambda in `primary`, a restore lambda in `secondary`).
     */
    constructor(a: Any?, b: Any?, kind: Int) : super() {
        this.kind = kind
        primary = a
        secondary = b
    }

    /**
     * Same as the generic constructor but with the slots swapped: `a` goes to `secondary` and `b`
     * to `primary`; `flag` is not stored.
     */
    constructor(kind: Int, a: Any?, b: Any?, flag: Boolean) : super() {
        this.kind = kind
        secondary = a
        primary = b
    }

    /**
     * Leaves both slots null; methods that cast them to non-null types will throw until the caller
     * assigns them.
     */
    constructor(kind: Int, flag: Boolean) : super() {
        this.kind = kind
        primary = null
        secondary = null
    }

    /**
     * Kind 25 pairs a reference queue with a concurrent map. Any other kind gets two synchronized
     * weak-keyed maps, the layout failPendingResults expects.
     */
    constructor(kind: Int) : super() {
        this.kind = kind
        when (kind) {
            25 -> {
                secondary = java.lang.ref.ReferenceQueue<Any>()
                primary = ConcurrentHashMap<Any, Any>()
            }
            else -> {
                primary = Collections.synchronizedMap(WeakHashMap<Any, Any>())
                secondary = Collections.synchronizedMap(WeakHashMap<Any, Any>())
            }
        }
    }

    /**
     * Kind 26 keeps only the context. Any other kind resolves Resources and a package name so that
     * getString can look up strings by name.
     */
    constructor(context: Context, kind: Int) : super() {
        this.kind = kind
        when (kind) {
            26 -> {
                primary = context
            }
            else -> {
                Checks.notNull(context)
                val resources = context.getResources()
                primary = resources
                secondary = resources.getResourcePackageName(2131886383)
            }
        }
    }

    /**
     * Accepts only the two messenger interface descriptors. Exactly one slot ends up non-null:
     * `primary` for a plain Messenger, `secondary` for the compat wrapper. Any other descriptor is
     * logged and raises RemoteException, so no half-built instance escapes.
     */
    constructor(binder: IBinder) : super() {
        kind = 9
        val interfaceDescriptor = binder.interfaceDescriptor
        if (interfaceDescriptor == "android.os.IMessenger") {
            primary = Messenger(binder)
            secondary = null
        } else {
            if (interfaceDescriptor != "com.google.android.gms.iid.IMessengerCompat") {
                Log.w("MessengerIpcClient", "Invalid interface descriptor: " + interfaceDescriptor)
                throw RemoteException()
            }
            secondary = MessengerCompat(binder)
            primary = null
        }
    }

    /**
     * Logger plus device storage pair for kind 15; no method here reads them.
     */
    constructor(logger: AppLogger, deviceStorage: DeviceStorage) : super() {
        kind = 15
        primary = logger
        secondary = deviceStorage
    }

    /**
     * Holds the WorkManager database used by getDependentWorkIds.
     */
    constructor(db: WorkDatabase_Impl) : super() {
        kind = 0
        primary = db
        secondary = com.urbanairship.t_2(db, 1, false)
    }

    /**
     * Lock-file role: `primary` becomes the path with a ".lck" suffix, e.g. "app.db" gives
     * "app.db.lck"; `secondary` stays null until lockFile opens a channel.
     */
    constructor(name: String) : super() {
        kind = 3
        primary = name + ".lck"
    }

    /**
     * Builds and configures the server-side tracking SDK. It stays in `primary`, and sendEvent
     * later reads the config from `secondary`.
     */
    constructor(config: TrackingConfig, context: Context) : super() {
        kind = 1
        val serverSideTag = ServerSideSdk(context, config.site.identifier())
        val deviceName = context.getString(2131886941)
        primary = serverSideTag
        secondary = config
        // Sets the global log level on every construction, which affects all logging calls that
        // read LogConfig.
        LogConfig.level = 4
        // Each extra parameter becomes permanent data on every event; keys and values are cast to
        // String, so a non-String entry throws ClassCastException during construction.
        val extraParams: Map<*, *>? = config.extraParams
        if (extraParams != null) {
            for ((key, value) in extraParams) {
                serverSideTag.addPermanentData(key as String?, value as String?)
            }
        }
        serverSideTag.addPermanentData("app_library_version", "6.0.1  2025-03-21 08:51:58")
        serverSideTag.addPermanentData("navigation_app_site_name", (secondary as TrackingConfig).siteName)
        serverSideTag.addPermanentData("navigation_device", deviceName)
        // Reads the stored unique id and assigns the same value to both DeviceInfo and UserInfo,
        // so device and user JSON carry one identifier.
        DeviceInfo.getInstance().uniqueId = DynamicStoreManager.getInstance().store.b("#TC_UNIQUEID#")
        val uniqueId = DynamicStoreManager.getInstance().store.b("#TC_UNIQUEID#")
        UserInfo.getInstance().uniqueId = uniqueId
    }

    /**
     * Wraps another DatabaseDriver: openDatabase resolves paths, locks and runs setup around calls
     * to `actual`.
     */
    constructor(roomConfig: androidx.room.r_2, actual: DatabaseDriver) : super() {
        kind = 20
        secondary = roomConfig
        primary = actual
    }

    /**
     * Two-level bitmap cache: a size-bounded strong cache in `secondary` in front of a weak cache
     * in `primary`. The bounded cache is given this delegate as its second argument.
     */
    constructor(maxSize: Int, weakCache: WeakCache) : super() {
        kind = 21
        primary = weakCache
        secondary = BoundedCache(maxSize, this)
    }

    /**
     * Stores the target object and the anchor name for its vertical index. -2 and any unknown
     * index map to "start", -1 to "end", 0 to "left" and 1 to "right"; unknown values are also
     * logged.
     */
    constructor(parsedObject: ParsedObject, index: Int) : super() {
        kind = 19
        primary = parsedObject
        var anchorName = "start"
        if (index != -2) {
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        Log.e("CCL", "verticalAnchorIndexToAnchorName: Unknown vertical index")
                    } else {
                        anchorName = "right"
                    }
                } else {
                    anchorName = "left"
                }
            } else {
                anchorName = "end"
            }
        }
        secondary = anchorName
    }

    /**
     * Serializer cache role: `primary` builds serializers on demand and `secondary` memoizes them
     * per Java class in invoke.
     */
    constructor(serializerFactory: (ClassRef) -> Any?) : super() {
        kind = 2
        primary = serializerFactory
        secondary = ConcurrentHashMap<Any, Any>()
    }

    /**
     * Media session role: a playlist handler plus the state shared with it, both passed into every
     * onSetMediaItems call.
     */
    constructor(callback: ch.alririo.pillarbox.player.session.c_2, state: SharedState) : super() {
        kind = 23
        primary = callback
        secondary = state
    }

    /**
     * Keeps an immutable copy of the list, so later changes to the caller's list are not seen,
     * together with the raw int array.
     */
    constructor(list: List<*>, values: IntArray) : super() {
        kind = 29
        primary = ImmutableList.s(list)
        secondary = values
    }

    /**
     * The AtomicBoolean starts false and is set once the extension class proves absent, after
     * which createExtractor stops trying.
     */
    constructor(loader: ExtensionLoader) : super() {
        kind = 6
        primary = loader
        secondary = AtomicBoolean(false)
    }

    /**
     * Fails tracked results using the two weak maps from the single-int constructor. Keys map to a
     * Boolean, and only entries marked true are failed unless `force` is set.
     */
    open fun failPendingResults(force: Boolean, status: Status) {
        val hashMap: HashMap<*, *>
        // Each map is copied while holding its own monitor, and the copies are iterated outside
        // it. Callbacks therefore run without the lock held, and a concurrent insert cannot break
        // the iteration.
        synchronized(primary as Map<*, *>) {
            hashMap = HashMap(primary as Map<*, *>)
        }
        val hashMap2: HashMap<*, *>
        synchronized(secondary as Map<*, *>) {
            hashMap2 = HashMap(secondary as Map<*, *>)
        }
        for (immutableEntry in hashMap.entries) {
            if (force || (immutableEntry.value as Boolean)) {
                (immutableEntry.key as BasePendingResult<*>).o0(status)
            }
        }
        // Pending tasks get the status wrapped in an ApiException rather than the raw Status.
        for (immutableEntry2 in hashMap2.entries) {
            if (force || (immutableEntry2.value as Boolean)) {
                (immutableEntry2.key as PendingTask).fail(ApiException(status))
            }
        }
    }


    /**
     * Sets a process-wide runtime flag, so it affects every SDK instance, not only the one in
     * `primary`.
     */
    override fun enableBackgroundRun() {
        ServerSideSdk.runtimeState().runInBackground = true
        ServerSideLogger.log(3, "Server-Side SDK is enabled to run in background")
    }

    /**
     * Updates the dynamic store's timing keys, builds the JSON payload and hands it to event
     * listeners. Nothing happens at all while consent is DISABLED, and the application name is
     * written before that consent check.
     */
    override fun sendEvent(event: TrackedEvent) {
        val config = (secondary as TrackingConfig)
        val s2: String? = config.applicationName
        if (s2 != null && !StringChecks.isBlank(s2)) {
            DynamicStoreManager.getInstance().put("#TC_APPLICATION_NAME#", config.applicationName)
        }

        val serverSide = primary as ServerSideSdk
        if (ServerSideState.getInstance().consentState as ETCConsentState? != ETCConsentState.DISABLED) {
            val manager = DynamicStoreManager.getInstance()
            // Marks TRUE when the store has no value under the key, FALSE otherwise.
            if (manager.store.b("#TC_FIRST_EXECUTE#") == null) {
                manager.put("#TC_FIRST_EXECUTE#", "TRUE")
            } else {
                manager.put("#TC_FIRST_EXECUTE#", "FALSE")
            }
            val storeManager = DynamicStoreManager.getInstance()
            val currentTimeMillis = System.currentTimeMillis()
            val store: TCDynamicStore = storeManager.store
            // Session duration = now − current visit start + previous session duration. For
            // example, a visit started at 1,000,000 ms, now is 1,060,000 ms and the previous
            // duration is 5,000 gives 65,000.
            val currentVisit = store.b("#TC_CURRENT_VISIT_MS#")
            if (!currentVisit.isEmpty()) {
                storeManager.put(
                    "#TC_SESSION_DURATION_MS#",
                    (currentTimeMillis - currentVisit.toLong() + storeManager.previousSessionDuration).toString()
                )
            } else {
                ServerSideLogger.log(6, "Error with timestamp kTCDateCurrentVisitFormat")
            }
            val now = currentTimeMillis.toString()
            // With no last-call value in the store, it takes the saved preference and falls back
            // to now. Otherwise it copies the previous current-call time, so last-call always
            // trails current-call by one event.
            if (store.b("#TC_LAST_CALL_MS#") == null) {
                if (!Helpers.readPreference(storeManager.context, "#TC_LAST_CALL_MS#").equals("")) {
                    storeManager.put("#TC_LAST_CALL_MS#", Helpers.readPreference(storeManager.context, "#TC_LAST_CALL_MS#"))
                } else {
                    storeManager.put("#TC_LAST_CALL_MS#", now)
                }
            } else {
                storeManager.put("#TC_LAST_CALL_MS#", store.b("#TC_CURRENT_CALL_MS#"))
            }
            // Current-call is overwritten after last-call has been derived from it; reversing the
            // two steps would make both equal to now.
            storeManager.put("#TC_CURRENT_CALL_MS#", now)
            Helpers.writePreference(storeManager.context, "#TC_LAST_CALL_MS#", now)
            // The span since the last state change is credited to the current state, and the
            // marker moves to now so the next event counts only new time. Example: foreground,
            // last change at 10,000 and now 13,000 adds 3,000 to both foreground totals.
            if (AppStateHolder.applicationState == ETCApplicationState.FOREGROUND) {
                val elapsed = currentTimeMillis - storeManager.lastStateChangeMs
                storeManager.deltaForegroundTime += elapsed
                storeManager.foregroundTime += elapsed
                storeManager.lastStateChangeMs = currentTimeMillis
            }
            storeManager.put("#TC_FOREGROUND_TIME#", storeManager.foregroundTime.toString())
            storeManager.put("#TC_DELTA_FOREGROUND_TIME#", storeManager.deltaForegroundTime.toString())
            if (AppStateHolder.applicationState == ETCApplicationState.BACKGROUND) {
                val elapsed = currentTimeMillis - storeManager.lastStateChangeMs
                storeManager.backgroundTime += elapsed
                storeManager.deltaBackgroundTime += elapsed
                storeManager.lastStateChangeMs = currentTimeMillis
            }
            storeManager.put("#TC_BACKGROUND_TIME#", storeManager.backgroundTime.toString())
            storeManager.put("#TC_DELTA_BACKGROUND_TIME#", storeManager.deltaBackgroundTime.toString())
            // Usage duration is the background delta plus the foreground delta plus the previous
            // session duration. It is saved before the deltas are reset, so the deltas must be
            // read first.
            val usageDuration = (storeManager.deltaBackgroundTime + storeManager.deltaForegroundTime +
                    storeManager.previousSessionDuration).toString()
            Helpers.writePreference(storeManager.context, "UsageDuration", usageDuration)
            // Deltas are zeroed only when positive, so each event reports only time since the
            // previous event.
            if (storeManager.deltaBackgroundTime > 0L) {
                storeManager.deltaBackgroundTime = 0L
            }
            if (storeManager.deltaForegroundTime > 0L) {
                storeManager.deltaForegroundTime = 0L
            }
            ServerSideLogger.log(4, "Server-Side SDK sending event: " + event.name)
            // The store is applied to the event while its monitor is held, keeping other writers
            // out while the event copies values.
            synchronized(serverSide.dynamicStore as TCDynamicStore) {
                event.applyStore(serverSide.dynamicStore as TCDynamicStore)
            }
            val consentState = ServerSideState.getInstance().consentState as ETCConsentState?
            val payload: JSONObject = event.toJson()
            try {
                val context = payload.getJSONObject("context")
                // While consent is pending the user object is replaced by a fixed placeholder
                // string, so no user data is attached.
                if (consentState == ETCConsentState.WAITING_FOR_CONSENT) {
                    payload.put("user", "{waiting_for_consent}")
                } else {
                    payload.put("user", UserInfo.getInstance().toJson())
                }
                context.put("device", DeviceInfo.getInstance().toJson())
                // Double-checked creation of the shared AppInfo instance, so concurrent events
                // build at most one.
                if (AppInfo.instance == null) {
                    synchronized(AppInfo::class.java) {
                        if (AppInfo.instance == null) {
                            AppInfo.instance = AppInfo()
                        }
                    }
                }
                context.put("app", AppInfo.instance!!.toJson())
                val timestamp = DynamicStoreManager.getInstance().store.b("#TC_CURRENT_CALL_MS#")
                // The current-call milliseconds are sent as a decimal rounded half-up to 3 places,
                // e.g. "1700000000123" becomes 1700000000123.000.
                context.put(
                    "event_timestamp",
                    BigDecimal.valueOf(timestamp.toDouble()).setScale(3, RoundingMode.HALF_UP)
                )
            } catch (e: Exception) {
                // Any failure while adding context fields is only logged, and the payload is still
                // sent with whatever fields were set before the error.
                ServerSideLogger.log(6, "Error forming post parameters: " + e.message)
            }
            val body = payload.toString()
            ServerSideLogger.log(2, "Event payload: ")
            ServerSideLogger.log(2, body)
            val state = ServerSideState.getInstance()
            val siteId = serverSide.siteId as String?
            for (listener in state.eventListeners as CopyOnWriteArrayList<EventListener?>) {
                if (listener != null) {
                    listener.onEventSent(siteId, body)
                }
            }
            // Clears the new-session flag after the first dispatched event, whether or not
            // listeners exist.
            DynamicStoreManager.getInstance().put("#TC_NEW_SESSION#", "0")
            if (serverSide.forwardEvents) {
                val forwardState = ServerSideState.getInstance()
                event.toJson()
                // entries of this list cannot be cast to a known listener type
                for (listener in forwardState.otherListeners as CopyOnWriteArrayList<*>) {
                    if (listener != null) {
                        throw ClassCastException()
                    }
                }
            }
        }
    }

    /**
     * Completes an image load: the bitmap goes into the shared state, which becomes the task
     * result before finish() is called, so the task never finishes without a result.
     */
    override fun onBitmapLoaded(bitmap: Bitmap?) {
        val state = primary as SharedState
        state.bitmap = bitmap
        val task = secondary as ImageLoadTask
        task.result = state
        task.finish()
    }

    /**
     * Restoring uses the lambda in `secondary` and saving uses the one in `primary`; both are cast
     * without checks, so wrong arities fail at call time.
     */
    override fun restore(value: Any): Any? {
        return (secondary as (Any?) -> Any?).invoke(value)
    }

    override fun SaverScope.save(value: Any?): Any? {
        return (primary as (SaverScope, Any?) -> Any?).invoke(this, value)
    }

    /**
     * Opens a database through the wrapped driver. It holds an in-process ReentrantLock and then a
     * file lock during open and setup, and releases them in reverse order in nested finally
     * blocks.
     */
    override fun openDatabase(fileName: String): DatabaseConnection {
        var str = fileName
        val rVar = secondary as androidx.room.r_2

        // ":memory:" is passed through unchanged; any other name is resolved to an absolute path
        // under the context's database directory.
        if (str != ":memory:") {
            str = (rVar.c as androidx.room.b_2).a.getDatabasePath(str).absolutePath
        }

        // The WAL flag is true only for a file database when neither configuration flag is set; it
        // is passed to ExclusiveLock.
        val isWal = !rVar.a && !rVar.b && str != ":memory:"

        // The thread lock comes first so threads in this process queue here before contending for
        // the file lock.
        val cVar = ExclusiveLock(str, isWal)
        val lock: ReentrantLock = cVar.lock
        lock.lock()
        try {
            val fileLock = cVar.fileLock
            try {
                // A null fileLock skips file locking entirely. Any failure to lock is rethrown
                // with the resolved path in the message.
                fileLock?.lockFile()
            } catch (e: Throwable) {
                throw IllegalStateException(
                    "Unable to open database '" + str + "'. Was a proper path / name used in Room's database builder?",
                    e
                )
            }
            // If the configuration flag `b` is already true on entry, another open is in progress
            // on this configuration, and the method throws instead of re-entering.
            try {
                if (rVar.b) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                } else {
                    val db: DatabaseConnection = (primary as DatabaseDriver).openDatabase(str)

                    // The flag is raised around the setup call and cleared in finally, so a setup
                    // that throws does not leave later opens reporting recursion.
                    if (!rVar.a) {
                        try {
                            rVar.b = true
                            androidx.room.r_2.a(rVar, db)
                        } finally {
                            rVar.b = false
                        }
                    } else {
                        if ((rVar.c as androidx.room.b_2).g === RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING) {
                            Helpers.execSql(db, "PRAGMA synchronous = NORMAL")
                        } else {
                            Helpers.execSql(db, "PRAGMA synchronous = FULL")
                        }
                        androidx.room.r_2.c(db)
                        (rVar.d as ConnectionCallbacks).onOpened(db)
                    }
                    return db
                }
            } finally {
                // release the file lock taken above
                if (fileLock != null) {
                    // Closing the lock file's channel releases its file lock. The slot is nulled
                    // even if close throws, so lockFile can reopen later.
                    val channel = fileLock.secondary as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            fileLock.secondary = null
                        }
                    }
                }
            }
        } finally {
           // Always runs after the file lock is released, including when open or setup throws.
           lock.unlock()
        }
    }

    /**
     * Grants the default session commands plus five extra custom ones. The connect-time extras
     * report the player's two current boolean settings under the same keys that onCustomCommand
     * reads.
     */
    override fun onConnect(
        mediaSession: MediaSessionHandle,
        controller: ControllerDetails
    ): ConnectionOutcome {
        val availablePlayerCommands = HashSet<SessionCommandSpec>()
        // A HashSet drops duplicates if any added command already appears among the defaults.
        availablePlayerCommands.addAll(ConnectionOutcome.defaultSessionCommands.commands)
        availablePlayerCommands.add(ch.alririo.pillarbox.player.session.f_2.a)
        availablePlayerCommands.add(ch.alririo.pillarbox.player.session.f_2.b)
        availablePlayerCommands.add(ch.alririo.pillarbox.player.session.f_2.c)
        availablePlayerCommands.add(ch.alririo.pillarbox.player.session.f_2.d)
        availablePlayerCommands.add(ch.alririo.pillarbox.player.session.f_2.e)

        val availableSessionCommands = SessionCommandSet(availablePlayerCommands)
        val player = mediaSession.getPlayer() as ch.alririo.pillarbox.player.h_2
        val smoothSeekingEnabled = player.a0()
        val trackerEnabled = player.f0()
        val extras = Bundle(Bundle.EMPTY)
        extras.putBoolean("pillarbox.smoothSeekingEnabled", smoothSeekingEnabled)
        extras.putBoolean("pillarbox.trackerEnabled", trackerEnabled)

        return ConnectionOutcome(
            availableSessionCommands,
            ConnectionOutcome.defaultPlayerCommands,
            null,
            null,
            extras
        )
    }

    /**
     * Handles the two custom toggle commands by reading the boolean from the command's own extras,
     * not from `args`. Handled commands resolve with result code 0 and unknown actions with -6.
     */
    override fun onCustomCommand(
        session: MediaSessionHandle,
        controller: ControllerDetails,
        command: SessionCommandSpec,
        args: Bundle) : t_2<*> {
        val customCommand = command.customAction
        val extras: BaseBundle = command.customExtras
        val player: PlayerApi = session.getPlayer()

        when (customCommand) {
            "pillarbox.smooth.seeking.enabled" -> {
                val smoothSeekingEnabled = extras.getBoolean("pillarbox.smoothSeekingEnabled")
                (player as ch.alririo.pillarbox.player.h_2)
                    .g0(smoothSeekingEnabled)
                return B_2.i(SessionOutcome(0))
            }
            "pillarbox.tracker.enabled" -> {
                val trackerEnabled = extras.getBoolean("pillarbox.trackerEnabled")
                (player as ch.alririo.pillarbox.player.h_2)
                    .D(trackerEnabled)
                return B_2.i(SessionOutcome(0))
            }
            else -> return B_2.i(SessionOutcome(-6))
        }
    }

    /**
     * Walks backward with previousBoundary until the boundary's character is not whitespace.
     * Example: in "ab  cd" starting at 4, a whitespace boundary at 3 is skipped and the walk
     * continues to 0, which returns because 'a' is not whitespace. Returns -1 once no boundary is
     * left.
     */
    override fun nextNonWhitespace(i: Int): Int {
        val f: BoundaryIterator = secondary as BoundaryIterator
        var i = i
        do {
            i = f.previousBoundary(i)
            if (i == -1) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence).get(i)))
        return i
    }

    /**
     * Walks forward with nextBoundary and tests the character just before each boundary, so it
     * returns the first boundary that ends a non-whitespace character, or -1.
     */
    override fun previousNonWhitespace(i: Int): Int {
        val f: BoundaryIterator = secondary as BoundaryIterator
        var i = i
        do {
            i = f.nextBoundary(i)
            if (i == -1) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence).get(i - 1)))
        return i
    }

    /**
     * Forward walk that tests the character at the boundary. Reaching the text length returns -1,
     * because no character exists at that index to test.
     */
    override fun nextNonWhitespaceBounded(i: Int): Int {
        val f = secondary as BoundaryIterator
        var i = i
        do {
            i = f.nextBoundary(i)
            if (i == -1) return -1
            if (i == (primary as CharSequence).length) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence).get(i)))
        return i
    }

    /**
     * Backward walk that tests the character before the boundary. Reaching 0 returns -1, because
     * index −1 cannot be read.
     */
    override fun previousNonWhitespaceBounded(i: Int): Int {
        val f: BoundaryIterator = secondary as BoundaryIterator
        var i = i
        do {
            i = f.previousBoundary(i)
            if (i == -1) return -1
            if (i == 0) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence).get(i - 1)))
        return i
    }

    /**
     * Bitmaps that fit the bounded cache's max size go there. Larger ones are removed from it and
     * put in the weak cache instead, so a stale strong entry under the same key cannot shadow the
     * new bitmap. Example: with max 100, a bitmap of size 120 goes to the weak cache.
     */
    override fun putBitmap(key: CacheKey, bitmap: Bitmap, map: Map<*, *>) {
        val size = coil.util.c_2.d(bitmap)
        if (size <= (this.secondary as BoundedCache).maxSize()) {
            (this.secondary as BoundedCache).put(key, CacheEntry(bitmap, map, size))
            return
        }
        (this.secondary as BoundedCache).remove(key)
        (this.primary as WeakCache).set(key, bitmap, map, size)
    }

    /**
     * Reads only the bounded cache; entries placed in the weak cache are not returned here.
     */
    override fun getInterstitialInfo(key: CacheKey): CacheValue? {
        val entry: CacheEntry? = (secondary as BoundedCache).get(key) as CacheEntry?
        return if (entry != null) {
            CacheValue(entry.bitmap, entry.extras)
        } else null
    }

    /**
     * Level 40 and above trims the bounded cache with a target of -1. Levels 10–19 halve it, e.g.
     * size 300 becomes 150. Levels 20–39 and those below 10 leave it unchanged.
     */
    override fun trimMemory(level: Int) {
        if (level >= 40) {
            (this.secondary as BoundedCache).trimToSize(-1)
        } else if (level in 10..19) {
            val cache: BoundedCache = this.secondary as BoundedCache
            cache.trimToSize(cache.size() / 2)
        }
    }

    /**
     * Forwards to the listener in `primary`; if it is null the update is dropped.
     */
    override fun notifyElapsed(millis: Long) {
        val listener = primary as ProgressListener?
        listener?.notifyElapsed(millis)
    }

    /**
     * Delegates to the handler in `primary`, passing the shared state from `secondary` along with
     * the controller and items.
     */
    override fun onSetMediaItems(
        mediaSession: MediaSessionHandle,
        controller: ControllerDetails,
        mediaItems: List<*>,
    ): v_2<*> {
        val switcher = primary as ch.alririo.pillarbox.player.session.c_2
        val holder = secondary as SharedState

        return switcher.a(
            holder,
            controller,
            mediaItems
        )
    }


    /**
     * Runs the same request as onSetMediaItems, then asynchronously transforms its future with a
     * step built from the requested position and index.
     */
    override fun onSetMediaItemsAt(
        session: MediaSessionHandle,
        controller: ControllerDetails,
        mediaItems : List<*>,
        index:Int,
        position:Long
    ): C<*> {
        val switcher = primary as ch.alririo.pillarbox.player.session.c_2
        val holder = secondary as SharedState

        return PlayerUtil.transformFutureAsync(
            switcher.a(holder, controller, mediaItems),
            ch.alririo.pillarbox.player.session.d_2(position, index, 0)
        )
    }

    /**
     * Does nothing without a listener, not even the refresh below. Code 2001 first logs the local
     * sequence number, then asks each connection listener of type 0 to refresh the queue, and then
     * the error is forwarded.
     */
    override fun onSequenceError(requestId: Long, customData: Any?, intValue: Int) {
        var intValue = intValue
        val client = secondary as RemoteClient
        val listener = primary as ProgressListener?
        if (listener != null) {
            if (intValue == 2001) {
                val logger = client.logger as CastLogger
                Log.w(
                    logger.tag,
                    logger.format(
                        "Possibility of local queue out of sync with receiver queue. Refetching sequence number. Current Local Sequence Number = %d",
                        client.sequenceNumber
                    )
                )
                for (connectionListener in (client.owner.connection as CastConnection).listeners as CopyOnWriteArrayList<ConnectionListener>) {
                    when (connectionListener.type) {
                        0 -> {
                            (connectionListener.target as QueueRefresher).refresh()
                        }
                        else -> {}
                    }
                }
                intValue = 2001
            }
            listener.onSequenceError(requestId, customData, intValue)
        }
    }

    /**
     * Creates an empty marker file under the store's root directory; createNewFile returns false
     * when the file already exists. IO errors are logged, not thrown.
     */
    fun createMarkerFile() {
        val markerName = primary as String
        try {
            val fileStore = secondary as FileStore
            File(fileStore.rootDir as File, markerName).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + markerName, e)
        }
    }

    /**
     * Creates an extractor from the extension through a reflected constructor, or returns null
     * when the extension class is missing.
     */
    fun createExtractor(vararg args: Any?) : MediaExtractor? {
        val failed = secondary as AtomicBoolean
        // Synchronizes on the failure flag so only one thread resolves the constructor at a time.
        val constructor: Constructor<*>? = synchronized(failed) {
            if (!(secondary as AtomicBoolean).get()) {
                try {
                    (primary as ExtensionLoader).getConstructor()
                } catch (e: ClassNotFoundException) {
                    (secondary as AtomicBoolean).set(true)
                    // A missing class is remembered in the flag, so later calls return null
                    // immediately without trying to load it again.
                    null
                } catch (e: Exception) {
                    // Other loading errors do not set the flag, so each later call retries and
                    // throws again.
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            // Arguments go to the constructor as given; a mismatch in count or type becomes an
            // IllegalStateException.
            return constructor.newInstance(*args) as MediaExtractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * Takes an exclusive lock on the path in `primary`, blocking until it is granted. It does
     * nothing if a channel is already held, so repeated calls without an unlock are no-ops.
     */
    @Throws(IOException::class)
    fun lockFile() {
        val path = primary as String
        if (secondary as FileChannel? == null) {
            try {
                val file = File(path)
                // Missing parent directories are created first, because FileOutputStream fails
                // when the directory does not exist.
                val parentFile = file.parentFile
                if (parentFile != null) {
                    parentFile.mkdirs()
                }
                val channel = FileOutputStream(file).channel
                secondary = channel
                if (channel != null) {
                    channel.lock()
                }
            } catch (e: Throwable) {
                // On any failure the channel is closed and the slot cleared, so the instance is
                // left unlocked and a retry starts fresh.
                val channel = secondary as FileChannel?
                if (channel != null) {
                    channel.close()
                }
                secondary = null
                throw IllegalStateException(
                    "Unable to lock file: '" + path + "'.",
                    e
                )
            }
        }
    }

    /**
     * Returns the serializer for a class, building it at most once per Java class in normal use.
     */
    override fun invoke(classType: ClassRef): KSerializer<*>? {
        val cache = secondary as ConcurrentHashMap<Any, Any>
        val classKey = ClassMapping.javaClassOf(classType)
        // The key is the Java class, so different class references that map to the same Java class
        // share one entry.
        var it = cache[classKey]
        if (it == null) {
            val provider = primary as (ClassRef) -> Any?
            val serializer = provider.invoke(classType) as KSerializer<*>?
            it = CachedSerializer(serializer)
            // If two threads build at once, putIfAbsent keeps the first stored wrapper and both
            // callers return it. A null serializer is cached as well, so the factory is not asked
            // again for that class.
            val existing = cache.putIfAbsent(classKey, it)
            if (existing != null) {
                it = existing
            }
        }
        return (it as CachedSerializer).serializer
    }

    /**
     * Only kind 14 formats its slots as a version and a tags map; every other kind uses the
     * default object string.
     */
    override fun toString(): String {
        return when (kind) {
            14 -> String.format(
                "VersionTagsTuple<%s, %s>",
                primary as DumperOptions.Version?, secondary as HashMap<*, *>?
            )
            else -> super.toString()
        }
    }

    /**
     * Posts the update to the handler's thread; when no handler is set the update is dropped.
     */
    fun postUpdate(update: PlaybackEvent) {
        val handler = primary as Handler?
        if (handler != null) {
            handler.post(PostedTask(this, update, 2))
        }
    }

    /**
     * Returns the ids of work that depends on the given prerequisite, in cursor order; a null id
     * is bound as SQL NULL.
     */
    fun getDependentWorkIds(prerequisiteId: String?): ArrayList<String?> {
        val db: androidx.room.v_2 = primary as WorkDatabase_Impl
        val query = androidx.room.z_2.k(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        if (prerequisiteId == null) {
            query.g(1)
        } else {
            query.o(1, prerequisiteId)
        }
        db.b()
        val cursor: Cursor = androidx.room.util.a_2.q(db, query, false)
        try {
            // The list is sized to the row count up front, and null columns are kept as null
            // entries.
            val list = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
            return list
        } finally {
            // The cursor is closed and the query released even if reading throws.
            cursor.close()
            query.m()
        }
    }

    /**
     * Looks up a string resource by name in the stored package; an identifier of 0 means no such
     * resource, and null is returned.
     */
    fun getString(name: String): String? {
        val packageName = secondary as String
        val resources = primary as Resources
        val identifier = resources.getIdentifier(name, "string", packageName)
        if (identifier == 0) {
            return null
        }
        return resources.getString(identifier)
    }

    /**
     * Tears down an action mode. The app callback's destroy runs first with the wrapped mode; then
     * pending UI work is cancelled, the finished callback is told and the stored mode is cleared.
     */
    fun onDestroyActionMode(mode: ActionModeCompat) {
        val wrapper = primary as CallbackWrapper
        (wrapper.callback as ActionMode.Callback).onDestroyActionMode(wrapper.wrapMode(mode))
        val delegate = secondary as androidx.appcompat.app.C
        if (delegate.Z != null) {
            delegate.M.decorView.removeCallbacks(delegate.a0)
        }
        // Any running animation is cancelled before the fade to alpha 0 starts. The new animation
        // is saved so the next call can cancel it in turn.
        if (delegate.Y != null) {
            val runningAnimation = delegate.b0
            if (runningAnimation != null) {
                runningAnimation.cancel()
            }
            val fadeOut = ViewCompat.animate(delegate.Y)
            fadeOut.alpha(0.0f)
            delegate.b0 = fadeOut
            fadeOut.setListener(FadeOutListener(this, 3))
        }
        // The finished callback receives the mode before it is set to null, so it sees the mode
        // that just ended.
        val appCallback = delegate.Q
        if (appCallback != null) {
            appCallback.onSupportActionModeFinished(delegate.X)
        }
        delegate.X = null
        ViewCompat.requestApplyInsets(delegate.d0)
        delegate.I()
    }

    /**
     * Insets are requested before the callback runs. Menus are wrapped once and kept in the
     * wrapper's map, so repeated prepares with the same platform menu reuse the same wrapper.
     */
    fun onPrepareActionMode(mode: ActionModeCompat, menu: Menu): Boolean {
        ViewCompat.requestApplyInsets((secondary as androidx.appcompat.app.C).d0)
        val wrapper = primary as CallbackWrapper
        val callback = wrapper.callback as ActionMode.Callback
        val wrappedMode = wrapper.wrapMode(mode)
        val menus = wrapper.menus as SimpleArrayMap<Menu, Menu>
        var wrappedMenu: Menu? = menus.get(menu)
        if (wrappedMenu == null) {
            wrappedMenu = androidx.appcompat.view.menu.B_2(
                wrapper.context as Context,
                menu as androidx.appcompat.view.menu.m_2
            )
            menus.put(menu, wrappedMenu)
        }
        return callback.onPrepareActionMode(wrappedMode, wrappedMenu)
    }

    companion object {
        /**
         * Writes a vertical anchor into the delegate's target object under the key held in
         * `secondary`. The anchor name comes from the anchor's index, using the same mapping as
         * the ParsedObject constructor.
         */
        @JvmStatic
        fun addVerticalAnchor(delegate: TaggedDelegate, anchor: androidx.constraintlayout.compose.g_2) {
            val margin = 0f
            val goneMargin = 0f
            val index = anchor.b
            var anchorName = "start"
            if (index != -2) {
                if (index != -1) {
                    if (index == 0) {
                        anchorName = "left"
                    } else if (index != 1) {
                        Log.e("CCL", "verticalAnchorIndexToAnchorName: Unknown vertical index")
                    } else {
                        anchorName = "right"
                    }
                } else {
                    anchorName = "end"
                }
            }
            // The array is ordered as target id, anchor name, margin, gone margin; both margins
            // are always 0 here.
            val anchorArray: ParsedContainer = ParsedArray(CharArray(0))
            anchorArray.add(ParsedString.from(anchor.a.toString()))
            anchorArray.add(ParsedString.from(anchorName))
            anchorArray.add(ParsedNumber(margin))
            anchorArray.add(ParsedNumber(goneMargin))
            (delegate.primary as ParsedObject).put(delegate.secondary as String, anchorArray)
        }
    }

}
