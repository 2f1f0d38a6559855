/*
 * Gathers many unrelated callbacks and adapters in one class: each instance stores a kind number
 * and a target object, and each method casts target to the type it needs, so an instance only
 * works for the methods that match what its constructor stored. Retrofit callbacks resume a
 * suspended coroutine held in target, and OkHttp callbacks forward to target. Other members wrap a
 * helper factory, pick a codec adapter, build track names from string resources, commit a disk
 * cache edit, group push components by type, read lazy list layout data and log measurement
 * events. Several constructors fix kind themselves, and getModulesOfType replaces target with its
 * own cache.
 */
package ch.srf.meteo

import adapter.CodecConfiguration
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import androidx.compose.foundation.gestures.Orientation
import appmodule.ApplicationProvider
import async.PairAction
import audio.AudioRenderer
import audio.DispatchTask
import codec.CodecAdapter
import codec.CodecAdapterFactory
import codec.HandlerThreadSupplier
import com.facebook.FacebookException
import com.facebook.internal.N_2
import com.fasterxml.jackson.databind.introspect.AnnotatedMember
import com.google.common.util.concurrent.C
import com.urbanairship.UALog
import com.urbanairship.UAirship
import dash.ManifestSource
import diskcache.CacheEditor
import events.EventLogTask
import helper.Helper
import helper.HelperConfig
import helper.HelperFactory
import imagecache.CacheKey
import imagecache.CacheValue
import imagecache.MemoryCacheStore
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.util.Collections
import java.util.Locale
import java.util.Objects
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CancellableContinuation
import loader.ErrorSource
import loading.ErrorThrower
import media.MimeTypeUtil
import media.TrackFormat
import modules.IndexedFactory
import modules.KeyedFactory
import modules.SelectingFactory
import modules.SwitchingFactory
import network.TimeoutSettings
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import retrofit2.HttpException
import shared.MeasurementRuntime
import shared.SyncAdapterFactory
import support.DelegateHelperFactory
import support.IndexedProvider
import timing.ClockSource
import util.Logger
import util.Platform
import weakcache.WeakCacheStore
import wrapper.WrappingHelper

/**
 * Shared implementation whose behavior depends on [kind] and on the object held in [target].
 */
class MultiTypeHandler : N_2, com.fasterxml.jackson.databind.introspect.A_2, MemoryCacheStore, HelperFactory,
    Callback, retrofit2.e_2, retrofit2.Callback<Any?>, ErrorThrower, ErrorSource, CodecAdapterFactory {
    /**
     * Only logEvent reads kind: 15 picks the client-side path and every other value the service
     * path.
     */
    val kind: Int
    /**
     * Each method casts this to its own type, so using an instance for the wrong method throws
     * ClassCastException.
     */
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The call failure goes unchanged to the suspended coroutine as its exception.
     */
    override fun onFailure(call: retrofit2.Call<Any?>, t: Throwable) {
        (target as CancellableContinuation<Any?>).resumeWithException(t)
    }

    /**
     * A 2xx response resumes the coroutine with the body, which may be null; any other status
     * resumes it with an HttpException built from the response.
     */
    override fun onResponse(call: retrofit2.Call<Any?>, response: retrofit2.Response<Any?>) {
        val continuation = target as CancellableContinuation<Any?>
        if (response.isSuccessful) {
            continuation.resume(response.body())
            // Returning here keeps the continuation from being resumed a second time, which would
            // throw.
            return
        }
        continuation.resumeWithException(HttpException(response))
    }

    /**
     * Used when the caller supplies both the kind and the target.
     */
    constructor(o: Any?, kind: Int) {
        this.kind = kind
        target = o
    }

    override fun onFailure(call: Call, e: IOException) {
        (target as C).l(e)
    }

    /**
     * Track names and role strings are read from these resources, so getTrackName, buildRoleString
     * and joinWithSeparator need this constructor.
     */
    constructor(resources: Resources) {
        kind = 24
        target = resources
    }

    override fun onResponse(call: Call, response: Response) {
        (target as C).k(response)
    }

    constructor() {
        kind = 10
        val remoteConfig = com.urbanairship.remoteconfig.a_2(ClockSource.SYSTEM)
        target = remoteConfig
    }

    /**
     * Keeps the app-id preferences as target and clears them once when the app data looks restored
     * from a backup.
     */
    constructor(context: Context) {
        kind = 17
        val sharedPreferences: SharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0)
        target = sharedPreferences
        // Files in the no-backup directory are left out of backups, so after a restore the marker
        // is gone while the preferences may have come back.
        val noBackupFilesDir: File = context.getNoBackupFilesDir()
        val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        // A missing marker file means the app data was restored from a backup.
        if (!file.exists()) {
            try {
                // createNewFile returns false when the file already exists, and then nothing is
                // cleared.
                if (file.createNewFile()) {
                    // The read and the clear each lock this instance, so they do not overlap with
                    // other code that locks the same object.
                    val empty = synchronized(this) {
                        sharedPreferences.getAll().isEmpty()
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        synchronized(this) {
                            // commit writes synchronously, so the cleared state is stored before
                            // the constructor returns.
                            sharedPreferences.edit().clear().commit()
                        }
                    }
                }
            } catch (e: IOException) {
                // Level 3 is Log.DEBUG; on failure the preferences stay untouched and the error is
                // only logged.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    /**
     * The loader is asked first and may throw its own error; only when it does not is a stored
     * manifest error rethrown.
     */
    override fun maybeThrowError() {
        val source = target as ManifestSource
        source.loader.maybeThrowError()
        val error = source.manifestError
        if (error != null) {
            throw error
        }
    }

    /**
     * Together with get, remove, clear and trimToSize this keeps nothing in memory: size is 0, get
     * misses and remove reports false, while set forwards to the weak store.
     */
    override fun size(): Long {
        return 0
    }

    /**
     * Needs an instance whose target is a Type.
     */
    override fun c(): Type {
        return target as Type
    }

    override fun clear() {
    }

    /**
     * Each helper made by the delegate factory in target comes back wrapped in a WrappingHelper.
     */
    override fun create(configuration: HelperConfig): Helper {
        return WrappingHelper((target as DelegateHelperFactory).create(configuration))
    }

    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): CodecAdapter {
        val sdkInt = Platform.SDK_INT
        if (sdkInt >= 23 && (sdkInt >= 31 || (sdkInt >= 28 &&
                (target as Context).getPackageManager().hasSystemFeature("com.amazon.hardware.tv_screen")))) {
            val trackType = MimeTypeUtil.getTrackType((configuration.format as TrackFormat).sampleMimeType)
            Logger.info(
                "DMCodecAdapterFactory",
                "Creating an asynchronous MediaCodec adapter for track type " + Platform.getTrackTypeString(trackType)
            )
            // Callbacks and queueing get separate suppliers, both built for the same track type.
            val callbackThreadSupplier = HandlerThreadSupplier(trackType, 0)
            val queueingThreadSupplier = HandlerThreadSupplier(trackType, 1)
            val asyncFactory = PairAction()
            asyncFactory.first = callbackThreadSupplier
            asyncFactory.second = queueingThreadSupplier
            return asyncFactory.createAdapter(configuration)
        }
        return SyncAdapterFactory(24).createAdapter(configuration)
    }

    /**
     * setResult must come before finish so the result reaches the caller: -1 is RESULT_OK when
     * there is no exception and 0 is RESULT_CANCELED otherwise.
     */
    override fun f(bundle: Bundle?, facebookException: FacebookException?) {
        val activity: Activity = (target as com.facebook.internal.k_2).activity
        activity.setResult(
            if (facebookException == null) -1 else 0,
            com.facebook.internal.C.d(activity.intent, bundle, facebookException)
        )
        activity.finish()
    }

    override fun remove(key: CacheKey): Boolean {
        return false
    }

    override fun get(key: CacheKey): CacheValue? {
        return null
    }

    override fun trimToSize(size: Long) {
    }

    override fun j(call: retrofit2.s_2): Any {
        val future = retrofit2.g_2(call)
        call.u(coil.compose.j_2(future, 13))
        return future
    }

    /**
     * Builds a display name from the language and the role flags and falls back to the label. For
     * example, language "de" with roleFlags 8 in an English display locale gives German joined
     * with the commentary string; when both parts are empty the label is used, or "" if the label
     * is empty or null.
     */
    fun getTrackName(format: TrackFormat): String {
        val language = format.language
        val label = format.label
        var name: String
        // An empty tag and "und", the BCP 47 code for an undetermined language, both give no
        // language part.
        if (!TextUtils.isEmpty(language) && "und" != language) {
            val locale = Locale.forLanguageTag(language)
            // Locale.Category needs API 24, so older versions use the plain default locale.
            val displayLocale: Locale =
                if (Platform.SDK_INT >= 24) Locale.getDefault(Locale.Category.DISPLAY) else Locale.getDefault()
            name = locale.getDisplayName(displayLocale)
            if (!TextUtils.isEmpty(name)) {
                try {
                    // Uppercasing the first code point instead of the first char keeps a surrogate
                    // pair together.
                    val offsetByCodePoints = name.offsetByCodePoints(0, 1)
                    name = name.substring(0, offsetByCodePoints).uppercase(displayLocale) + name.substring(offsetByCodePoints)
                } catch (e: IndexOutOfBoundsException) {
                    // The name is kept as it is when its first code point cannot be found.
                }
            } else {
                name = ""
            }
        } else {
            name = ""
        }
        val trackName = joinWithSeparator(name, buildRoleString(format))
        return if (TextUtils.isEmpty(trackName)) (if (TextUtils.isEmpty(label)) "" else label) else trackName
    }

    /**
     * Bits 2, 4 and 8 add alternate, supplementary and commentary, and either bit of 0x440 adds
     * closed captions, each joined through joinWithSeparator. For example, flags 0x0A give
     * alternate and commentary in that order.
     */
    fun buildRoleString(format: TrackFormat): String {
        val resources = target as Resources
        val roleFlags = format.roleFlags
        var str: String = if ((roleFlags and 2) != 0) resources.getString(R.string.exo_track_role_alternate) else ""
        if ((roleFlags and 4) != 0) {
            str = joinWithSeparator(str, resources.getString(R.string.exo_track_role_supplementary))
        }
        if ((roleFlags and 8) != 0) {
            str = joinWithSeparator(str, resources.getString(R.string.exo_track_role_commentary))
        }
        if ((roleFlags and 0x440) != 0) {
            return joinWithSeparator(str, resources.getString(R.string.exo_track_role_closed_captions))
        }
        return str
    }

    /**
     * Completes the edit and then looks up the entry's key, both under the cache lock so nothing
     * else can change the entry in between; a null lookup result gives null.
     */
    fun commitAndOpenSnapshot(): coil.disk.f_2? {
        val editor = target as CacheEditor
        val cache = editor.cache as coil.disk.d_2
        val snapshot: coil.disk.b_2? = synchronized(cache) {
            editor.complete(true)
            cache.k((editor.entry as coil.disk.a_2).a)
        }
        return if (snapshot != null) coil.disk.f_2(snapshot) else null
    }

    override fun set(key: CacheKey, image: coil3.k_2, extras: Map<*, *>, size: Long) {
        (target as WeakCacheStore).set(key, image, extras, size)
    }

    override fun o(annotatedMember: AnnotatedMember): Any? {
        return (target as com.fasterxml.jackson.databind.introspect.B_2).d.P(annotatedMember)
    }

    /**
     * Unknown names are logged at verbose level and give an empty list instead of throwing.
     */
    fun getModules(s: String): Collection<*> {
        when (s) {
            "analytics" -> return getModulesOfType(1)
            "in_app_v2" -> return getModulesOfType(3)
            "named_user" -> return getModulesOfType(5)
            "experiment" -> return getModulesOfType(12)
            "chat" -> return getModulesOfType(8)
            "push" -> return getModulesOfType(0)
            "preference_center" -> return getModulesOfType(10)
            "automation" -> return getModulesOfType(4)
            "message_center" -> return getModulesOfType(2)
            "channel" -> return getModulesOfType(7)
            "contact" -> return getModulesOfType(9)
            "location" -> return getModulesOfType(6)
            else -> {
                UALog.v("Unable to find module: %s", s)
                // Known names return a Set, this path a List; callers see both only as a
                // Collection.
                return Collections.EMPTY_LIST
            }
        }
    }

    /**
     * Every call builds new factory and settings instances, so nothing is shared between results;
     * target must be the application.
     */
    fun createDependencies(): AppDependencies {
        val applicationProvider = ApplicationProvider(target as HiltMeteoApplication)
        val switchingFactory = SwitchingFactory(12)
        val indexedFactory = IndexedFactory(12)
        val secondSwitchingFactory = SwitchingFactory(2)
        val keyedFactory = KeyedFactory(12)
        val indexedProvider = IndexedProvider(14)
        val selectingFactory = SelectingFactory(2)
        val secondSelectingFactory = SelectingFactory(12)
        val timeoutSettings = TimeoutSettings()
        // The timeout is set before the settings are handed over, so every consumer sees 10
        // seconds.
        timeoutSettings.timeout = 10.toDuration(DurationUnit.SECONDS)
        return AppDependencies(
            switchingFactory,
            indexedFactory,
            secondSwitchingFactory,
            applicationProvider,
            keyedFactory,
            indexedProvider,
            selectingFactory,
            secondSelectingFactory,
            timeoutSettings
        )
    }

    fun getModulesOfType(type: Int): Set<*> {
        // The components are grouped by type once and cached in target.
        if ((target as SparseArray<*>?) == null) {
            val components = UAirship.g().a
            val sparseArray = SparseArray<MutableSet<com.urbanairship.b_2>>()
            for (component in components as ArrayList<com.urbanairship.b_2>) {
                var set = sparseArray.get(component.a())
                if (set == null) {
                    set = HashSet()
                    sparseArray.put(component.a(), set)
                }
                set.add(component)
            }
            // Later calls reuse this grouping and do not read the component list again.
            target = sparseArray
        }
        // Types with no components get the shared empty set.
        return (target as SparseArray<Set<*>>).get(type, Collections.EMPTY_SET)
    }

    fun getOrientation(): Orientation {
        return (target as androidx.compose.foundation.lazy.j_2).p
    }

    /**
     * Returns the usable scroll range along the list's axis: the start padding, and the viewport
     * size minus the end padding. For example, a vertical list 800 high with paddings 16 and 24
     * gives 16 and 776.
     */
    fun getScrollAreaOffsets(padding: sh.calvin.reorderable.c_2): sh.calvin.reorderable.o_2 {
        val layoutInfo = target as androidx.compose.foundation.lazy.j_2
        val start = padding.a
        val end = padding.b
        // The viewport size packs the width in the high and the height in the low 32 bits.
        val viewportSize: Long = when (getOrientation()) {
            Orientation.Vertical -> layoutInfo.e() and 0xffffffffL
            Orientation.Horizontal -> layoutInfo.e() shr 32
        }
        return sh.calvin.reorderable.o_2(start, viewportSize.toInt() - end)
    }

    fun getVisibleItems(): ArrayList<sh.calvin.reorderable.m_2> {
        val items = (target as androidx.compose.foundation.lazy.j_2).k as Iterable<androidx.compose.foundation.lazy.k_2>
        // Presized to the item count when the items form a Collection, else to 10.
        val list = ArrayList<sh.calvin.reorderable.m_2>(if (items is Collection<*>) items.size else 10)
        for (item in items) {
            val orientation = getOrientation()
            list.add(sh.calvin.reorderable.m_2(item, orientation))
        }
        return list
    }

    /**
     * Empty items are skipped and the rest are folded pairwise through the exo_item_list format.
     * For example, "German", "" and "Commentary" apply the format once to German and Commentary;
     * all empty items give "".
     */
    fun joinWithSeparator(vararg items: String): String {
        var result = ""
        for (item in items) {
            if (item.length > 0) {
                result = if (TextUtils.isEmpty(result)) item else (target as Resources).getString(
                    R.string.exo_item_list,
                    result,
                    item
                )
            }
        }
        return result
    }

    /**
     * The error is always logged, but only posted to listeners when the event dispatcher has a
     * handler.
     */
    fun onAudioSinkError(exc: Exception?) {
        Logger.error("MediaCodecAudioRenderer", "Audio sink error", exc)
        val eventDispatcher = (target as AudioRenderer).eventDispatcher
        val handler = eventDispatcher.a as Handler?
        if (handler != null) {
            handler.post(DispatchTask(eventDispatcher, exc, 1))
        }
    }

    /**
     * Only components whose c() value differs from enabled are updated, so repeating the same call
     * changes nothing.
     */
    fun setModulesEnabled(str: String, enabled: Boolean) {
        for (component in getModules(str) as Collection<com.urbanairship.b_2>) {
            if (component.c() != enabled) {
                component.a.q(component.b, enabled)
            }
        }
    }

    /**
     * With kind 15 only an empty appId is accepted, and an "_err" event with origin "auto" is
     * logged at the current time; any other kind needs an appId to queue an EventLogTask and logs
     * an error without one.
     */
    fun logEvent(appId: String?, name: String?, bundle: Bundle?) {
        when (kind) {
            15 -> {
                val measurement = target as com.google.android.gms.measurement.internal.b_2
                if (!TextUtils.isEmpty(appId)) {
                    throw IllegalStateException("Unexpected call on client side")
                }
                // Throws NullPointerException when the runtime has no clock, before anything is
                // logged.
                Objects.requireNonNull((measurement.b as MeasurementRuntime).clock)
                measurement.Q("auto", "_err", bundle, true, true, System.currentTimeMillis())
            }
            else -> {
                val service = target as com.google.android.gms.measurement.internal.d_2
                if (TextUtils.isEmpty(appId)) {
                    val runtime = service.M
                    // With no runtime the missing appId is not reported and the event is dropped.
                    if (runtime != null) {
                        val logger = runtime.logger
                        MeasurementRuntime.checkInitialized(logger)
                        logger.error.log("AppId not known when logging event", name)
                    }
                } else {
                    service.s().Q(EventLogTask(this, appId, name, bundle))
                }
            }
        }
    }
}
