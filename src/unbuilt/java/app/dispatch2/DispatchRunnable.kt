/*
 * Wraps a target, an argument and an integer kind in one Runnable, so many unrelated deferred
 * actions can share a single class. run() routes on kind to one private handler per case: 0
 * through 28 each have their own method, and any other value falls through to run29. Each handler
 * casts target and argument to the types it expects, so a mismatched pair fails with a cast
 * exception only when the task runs, not when it is built. The handlers share no state with one
 * another; everything they read or change lives in the objects passed in.
 */
package app.dispatch2

import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.StrictMode
import android.util.Log
import android.util.LongSparseArray
import android.view.Surface

import androidx.fragment.app.strictmode.Violation

import com.google.android.datatransport.Priority
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.TraceMetric
import com.urbanairship.UALog
import com.urbanairship.UAirship
import com.urbanairship.actions.WalletLoadingActivity
import com.urbanairship.http.RequestException

import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch

import org.maplibre.android.snapshotter.MapSnapshotter

import app.session.SessionCommandInfo
import app.session.SessionOutcome

/**
 * kind alone picks the handler, so a new case must get both a new branch in run() and the matching
 * target and argument types at every place that builds one.
 */
class DispatchRunnable(val target: Any?, val argument: Any?, val kind: Int) : Runnable {
    /**
     * Shortcut for recording a non-fatal error: it fixes kind at 12, so run() goes to run12 with
     * the throwable as argument.
     */
    constructor(target: app.crash.NonFatalRecorder, argument: Throwable) : this(target, argument, 12) {
        emptyEventKeys()
    }

    override fun run() {
        // An out-of-range kind such as 30 or -1 is not rejected; it runs run29 with whatever
        // target and argument hold.
        when (kind) {
            0 -> run0()
            1 -> run1()
            2 -> run2()
            3 -> run3()
            4 -> run4()
            5 -> run5()
            6 -> run6()
            7 -> run7()
            8 -> run8()
            9 -> run9()
            10 -> run10()
            11 -> run11()
            12 -> run12()
            13 -> run13()
            14 -> run14()
            15 -> run15()
            16 -> run16()
            17 -> run17()
            18 -> run18()
            19 -> run19()
            20 -> run20()
            21 -> run21()
            22 -> run22()
            23 -> run23()
            24 -> run24()
            25 -> run25()
            26 -> run26()
            27 -> run27()
            28 -> run28()
            else -> run29()
        }
    }

    /**
     * Hands argument to the consumer unchanged, with no cast of its own.
     */
    private fun run0() {
        ((target as app.dispatch4.ValueConsumer).accept(argument))
    }

    private fun run1() {
        ((target as PlaybackEventSink).deliver((argument as app.playback.PlaybackEvent)))
    }

    /**
     * Stores the callback on the player object first and then passes the same callback, together
     * with 25, to a ChannelSuccessListener, so the stored field is already set when the listener
     * is built.
     */
    private fun run2() {
        val adapter = target as app.adapters.TaggedDelegate
        val playerHandle = adapter.secondary as androidx.media3.exoplayer.B_2
        val callback = argument as app.media.VideoDimensions
        val sdkLevel = app.dispatch4.SdkInfo.sdkInt
        playerHandle.a.j0 = callback
        playerHandle.a.m.f(25, app.factory.ChannelSuccessListener(callback, 25))
    }

    private fun run3() {
        val adapter = target as app.adapters.TaggedDelegate
        val playerHandle = adapter.secondary as androidx.media3.exoplayer.B_2
        val message = argument as String
        val sdkLevel = app.dispatch4.SdkInfo.sdkInt
        // The event time is taken once and used both as the sendEvent time and inside
        // StringEventAction, so the event and its action carry the same timestamp.
        val state = playerHandle.a.s
        val eventTime = state.currentPlaybackEventTime()
        val messageType = 1019
        state.sendEvent(eventTime, messageType, app.analytics.StringEventAction(eventTime, message, 2))
    }

    private fun run4() {
        val snapshotter = target as MapSnapshotter
        snapshotter.javaClass
    }

    /**
     * Swaps the output surface. The new Surface is built and stored before any listener is told,
     * and the old texture and surface are released only after every listener has been given the
     * new surface. On the first call the previous values are null, so the two release calls are
     * skipped.
     */
    private fun run5() {
        val holder = target as app.video.SurfaceTextureHolder
        val texture = argument as SurfaceTexture
        val previousTexture = holder.surfaceTexture
        val previousSurface = holder.surface
        val currentSurface = Surface(texture)
        holder.surfaceTexture = texture
        holder.surface = currentSurface

        // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed during
        // the loop do not throw and are not seen until the next swap.
        val targets = holder.listeners as CopyOnWriteArrayList<*>
        for (item in targets) {
            val surfaceTarget = item as androidx.media3.exoplayer.B_2
            surfaceTarget.a.m1(currentSurface)
        }

        previousTexture?.release()
        previousSurface?.release()
    }

    /**
     * Logs the violation with its origin under the FragmentStrictMode tag and then rethrows it, so
     * running this task always ends in that exception.
     */
    private fun run6() {
        val origin = target as String
        val violation = argument as Violation
        val message = "Policy violation with PENALTY_DEATH in $origin"
        val tag = "FragmentStrictMode"
        Log.e(tag, message, violation)
        throw violation
    }

    /**
     * Sets the delegate once. The check against EMPTY_PROVIDER runs outside the lock; a second
     * call throws IllegalStateException before anything changes.
     */
    private fun run7() {
        val holder = target as app.components.DeferredProvider
        val deferred = argument as app.inject.ValueProvider
        if (holder.delegate !== app.components.DeferredProvider.EMPTY_PROVIDER) {
            val message = "provide() can be called only once."
            throw IllegalStateException(message)
        }

        // The handler is taken and cleared, and the delegate is set, inside one synchronized
        // block, so both fields change together for any other code that locks the same holder.
        val previous: app.inject.ProviderHandler? = synchronized(holder) {
            val old = holder.handler
            holder.handler = null
            holder.delegate = deferred
            old
        }

        // The old handler is called after the monitor is released, so its callback does not run
        // while holding the holder lock; !! throws if no handler was stored.
        previous!!.handle(deferred)
    }

    /**
     * If values has not been built yet (null), the provider is queued in pendingProviders.
     * Otherwise it is resolved right away with get() and the result is added. Both paths hold the
     * holder lock, so a provider cannot slip between the null check and the add.
     */
    private fun run8() {
        val holder = target as app.components.LazySetProvider
        val deferred = argument as app.inject.ValueProvider
        synchronized(holder) {
            val direct = holder.values
            if (direct == null) {
                holder.pendingProviders.add(deferred)
            } else {
                val value = deferred.get()
                direct.add(value)
            }
        }
    }

    /**
     * Applies the priority, and the StrictMode policy when one is set, to the current thread
     * before running the task. A null policy leaves the thread's policy as it was, and neither
     * setting is restored after the task returns.
     */
    private fun run9() {
        val handler = target as app.concurrent.ThreadSettings
        val task = argument as Runnable
        val priority = handler.priority
        android.os.Process.setThreadPriority(priority)
        handler.threadPolicy?.let { policy -> StrictMode.setThreadPolicy(policy) }
        task.run()
    }

    /**
     * Passes the callable's result to completer.j, or a thrown Exception to completer.k. Errors
     * are not caught and leave the completer untouched.
     */
    private fun run10() {
        val task = target as Callable<*>
        val config = argument as app.resolve.GeoPointRegionResolver
        val completer = config.future as app.concurrent.ResolvableTask
        try {
            val result = task.call()
            completer.j(result)
        } catch (e: Exception) {
            completer.k(e)
        }
    }

    private fun run11() {
        val state = target as com.google.firebase.crashlytics.internal.common.a_2
        val token = argument as String
        state.c(token, false)
    }

    /**
     * Thread and time are read when the task runs, not when it was queued. If handlingCrash on the
     * active handler is true, nothing is recorded; a null active handler counts as not handling a
     * crash.
     */
    private fun run12() {
        val state = target as app.crash.NonFatalRecorder

        val tags = emptyEventKeys()
        val failure = argument as Throwable
        val chunks = state.controller
        val currentThread = Thread.currentThread()
        chunks.javaClass
        val timestamp = System.currentTimeMillis()

        val active = chunks.n
        val closed = active?.handlingCrash?.get() == true
        if (!closed) {
            // Milliseconds are cut to whole seconds by integer division, for example 12345678 ms
            // gives 12345 s.
            val nowSeconds = timestamp / 1000L
            val captured = chunks.e()
            val shouldPersist = captured != null
            // With no session id from e(), the event is dropped and only a warning is logged.
            if (shouldPersist) {
                val metadata = app.telemetry.EventMetadata(nowSeconds, captured, tags)
                val relay = chunks.m
                relay.javaClass
                val message = "Persisting non-fatal event for session $captured"
                val tag = "FirebaseCrashlytics"
                // Level 2 is Log.VERBOSE, so this line is written only when verbose logging is
                // enabled for the tag.
                if (Log.isLoggable(tag, 2)) Log.v(tag, message, null)
                relay.persistEvent(failure, currentThread, "error", metadata, false)
            } else {
                val warning = "Tried to write a non-fatal exception while no session was open."
                val tag = "FirebaseCrashlytics"
                Log.w(tag, warning, null)
            }
        }
    }

    private fun run13() {
        val shell = target as app.consent.UserConsentState
        val updates = argument as List<*>
        val value = shell.identifier as String
        val service = shell.store as app.telemetry.EventStore
        service.writeUpdates(value, updates)
    }

    private fun run14() {
        val sync = target as app.reports.ReportSender
        val done = argument as CountDownLatch
        // countDown runs after the try, so a thread waiting on the latch is released whether the
        // upload returns or throws an Exception.
        try {
            val handle = sync.transportHandle
            val dao = handle.transport
            val worker = (dao as app.transport.EventTransport)
            val token = Priority.HIGHEST
            val ctx = worker.withPriority(token)
            val root = app.transport.DeliveryRuntime.instance()
            root.uploader.upload(ctx, 1)
        } catch (error: Exception) {
        }
        done.countDown()
    }

    private fun run15() {
        val bridge = target as androidx.activity.m_2
        val owner = argument as androidx.activity.B_2
        bridge.a.a(androidx.activity.h_2(owner, bridge, 0))
    }

    /**
     * bridge.a() is in finally, so it runs after the command even when the command throws.
     */
    private fun run16() {
        val bridge = target as androidx.appcompat.app.q_2
        val command = argument as Runnable
        bridge.javaClass
        try {
            command.run()
        } finally {
            bridge.a()
        }
    }

    private fun run17() {
        val view = target as androidx.compose.ui.contentcapture.c_2
        val data = argument as LongSparseArray<*>
        app.location.MeteoUiUtils.applyTranslationResponses(view, data)
    }

    private fun run18() {
        val handler = target as androidx.media3.exoplayer.E_2
        val envelope = argument as androidx.media3.exoplayer.K_2
        // handler.J is reduced by envelope.a, and the remaining work runs only when it reaches
        // zero. For example, J=3 with a=2 leaves 1 and stops; a later a=1 brings it to 0 and
        // continues.
        handler.J -= envelope.a
        val pending = handler.J
        var follow = false
        if (envelope.c) {
            handler.K = envelope.d
            handler.L = true
        }
        if (pending == 0) {
            val state = (envelope.e as androidx.media3.exoplayer.h0_2).a
            val preview = handler.l0.a
            // m0 and n0 are reset to -1 and 0 only when p() on the new state is true and p() on
            // the held one is false.
            if (!preview.p() && state.p()) {
                handler.m0 = -1
                handler.n0 = 0L
            }

            if (!state.p()) {
                val trackHolders = Arrays.asList(
                    *(state as androidx.media3.exoplayer.l0_2).k
                ) as List<*>

                val expected = handler.p.size
                // checkState fails before any entry is copied if the array length differs from
                // handler.p.size, so handler.p is never partly updated.
                app.dispatch4.StateChecks.checkState(trackHolders.size == expected)
                for (j in trackHolders.indices) {
                    val holder = handler.p[j] as androidx.media3.exoplayer.D_2
                    val mediaItem = trackHolders[j] as app.media.PlaybackTimeline
                    holder.c = mediaItem
                }
            }

            // When L was not set by this batch or an earlier one, the fixed constant is passed as
            // the target. Otherwise follow becomes true when packet.b differs from l0.b or
            // packet.d from l0.s.
            val ending = handler.L
            val target = if (!ending) {
                -9223372036854775807L
            } else {
                val packet = envelope.e as androidx.media3.exoplayer.h0_2
                val baseline = handler.l0.b
                val start = packet.b
                val equals = start.equals(baseline)
                val head = equals && (packet.d == handler.l0.s)
                follow = !head
                if (follow) {
                    // Here the target is packet.d plus tracker.e after state.g has filled the
                    // tracker. For example, d=5000 and e=1000 give 6000. In the other branch it is
                    // packet.d alone.
                    if (!state.p() && !packet.b.b()) {
                        val edge = packet.d
                        val float = packet.b.a
                        val tracker = handler.o
                        state.g(float, tracker)
                        tracker.e.let { offset -> edge + offset }
                    } else {
                        packet.d
                    }
                } else {
                    -9223372036854775807L
                }
            }
            // L is cleared before q1 so that the next batch starts without a carried-over flag.
            handler.L = false
            val envelopePosition = envelope.e as androidx.media3.exoplayer.h0_2
            val playbackSpeed = handler.K
            handler.q1(envelopePosition, 1, follow, playbackSpeed, target, -1, false)
        }
    }

    private fun run19() {
        val owner = target as androidx.media3.exoplayer.hls.s_2
        // This local named target shadows the property; from here on it refers to the argument.
        val target = argument as androidx.media3.exoplayer.hls.l_2
        val bridgeAdapter = owner.c as app.bridge2.CompositeAdapter
        val source = bridgeAdapter.delegate as androidx.media3.exoplayer.hls.m_2
        val factory = source.b
        val uri = target.P
        val bookkeep = factory.playlistBundles
        // A uri with no entry in playlistBundles yields null, and the cast on the next line then
        // throws.
        val entry = bookkeep.get(uri)
        val stats = entry as app.playlist.PlaylistBundle
        stats.load(true)
    }

    /**
     * guard.a() is in finally, so it runs even when the work throws.
     */
    private fun run20() {
        val work = target as Runnable
        val guard = argument as androidx.room.B_2
        try {
            work.run()
        } finally {
            guard.a()
        }
    }

    private fun run21() {
        val launcher = target as androidx.work.impl.g_2
        val topic = argument as app.adapters.GenerationalWorkId
        launcher.a(topic, false)
    }

    /**
     * The task is cancelled with interruption allowed only when bridge.S.a is a Cancellation; in
     * every other case it is left alone.
     */
    private fun run22() {
        val bridge = target as androidx.work.impl.u_2
        val task = argument as com.google.common.util.concurrent.v_2
        val setting = bridge.S
        val accessor = setting.a
        val cancelled = accessor is app.futures.Cancellation
        if (cancelled) {
            task.cancel(true)
        }
    }

    /**
     * A warning naming the command is logged only for a nonzero result code; code 0 logs nothing.
     * An exception from get() propagates.
     */
    private fun run23() {
        val sink = target as com.google.common.util.concurrent.v_2
        val slot = argument as SessionCommandInfo
        val code = (sink.get() as SessionOutcome).resultCode
        if (code != 0) {
            val message = "SessionResult " + slot.name + " code " + code
            Log.w("DispatchRunnable", message)
        }
    }

    private fun run24() {
        val manager = target as DeviceCacheManager
        val frame = argument as Context
        DeviceCacheManager.a(manager, frame)
    }

    private fun run25() {
        val target1 = target as AppStartTrace
        val target2 = argument as TraceMetric.Builder
        AppStartTrace.b(target1, target2)
    }

    /**
     * Each path posts exactly one WalletResult to activity.e0: the parsed URI when the response
     * has a result, a result with both values null when it does not, or the caught
     * RequestException. Other exceptions propagate without posting.
     */
    private fun run26() {
        val activity = target as WalletLoadingActivity
        val url = argument as Uri
        val next = activity.e0
        try {
            UALog.d("Runner starting")
            val received = UAirship.g()
            val airshipConfig = received.n
            val async = androidx.transition.D_2(23)
            val callback = async
            val request = com.urbanairship.http.f_2(
                url,
                "GET",
                null,
                null,
                kotlin.collections.B_2.t(),
                false
            )
            val client = airshipConfig.e
            val before = client
            val after = before as com.urbanairship.http.e_2
            val pack = after.b(request, callback)
            val result = pack.b

            if (result != null) {
                val address = Uri.parse(result as String)
                val success = app.wallet.WalletResult(address, null)
                next.postValue(success)
            } else {
                UALog.w("No result found for Wallet URL, finishing action.")
                val fallback = app.wallet.WalletResult(null, null)
                next.postValue(fallback)
            }
        } catch (e: RequestException) {
            val failure = e
            val value = app.wallet.WalletResult(null, failure)
            next.postValue(value)
        }
    }

    /**
     * Every controller receives the same report.currentState, in list order. The notification is
     * given the value just read back from currentValue, so it sees exactly what was stored.
     */
    private fun run27() {
        val collectors = target as List<*>
        val report = argument as app.tracking.ConstraintTracker
        val iterator = collectors.iterator()
        while (iterator.hasNext()) {
            val collector = iterator.next() as app.constraints.ConstraintController
            collector.currentValue = report.currentState
            val sample = collector.currentValue
            collector.onConstraintChanged(collector.callback, sample)
        }
    }

    /**
     * running is true when resultFuture.a is not a Cancellation. In that case a fresh value is
     * produced and passed to future.k; otherwise the future is cancelled with interruption
     * allowed.
     */
    private fun run28() {
        val worker = target as app.work.WorkTask
        val future = argument as androidx.work.impl.utils.futures.b_2
        val accessor = worker.resultFuture.a
        val running = accessor !is app.futures.Cancellation
        if (!running) {
            future.cancel(true)
        } else {
            val current = worker.producer
            val snapshot = current.produce()
            future.k(snapshot)
        }
    }

    private fun run29() {
        val selector = target as kotlinx.coroutines.selects.e_2
        val handle = argument as kotlinx.coroutines.selects.a_2
        (selector as kotlinx.coroutines.selects.d_2).g(handle, Unit)
    }

    /**
     * Returns the shared Collections.EMPTY_MAP instance on every call. It is immutable, so writing
     * to it throws UnsupportedOperationException.
     */
    @Suppress("UNCHECKED_CAST")
    private fun emptyEventKeys(): Map<String, String> {
        val factory0 = Collections.EMPTY_MAP as Map<String, String>
        return factory0
    }
}
