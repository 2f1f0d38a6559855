/*
 * Packs one deferred action and three untyped arguments into a single Runnable, so a caller can
 * hand one object to an executor, handler or future listener and have the action run later. The
 * integer type picks the branch in run, and each branch casts first, second and third to the types
 * it expects. Arguments must therefore be passed in the order and types that branch reads, or run
 * fails with ClassCastException. The secondary constructor fixes type 17 for sending a custom
 * session command. Other branches load emoji metadata, report media format and DRM events, end
 * fragment view transitions, forward performance metrics, chain futures, dispatch Airship jobs,
 * deliver retrofit results, manage media session controllers and log personalization assignments.
 */
package app.tasks

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.content.Context
import android.content.Intent

import androidx.datastore.preferences.protobuf.i0_2
import androidx.fragment.app.G0_2
import androidx.fragment.app.u0_2
import androidx.fragment.app.e_2
import androidx.fragment.app.n_2

import app.dispatch2.TeaserContent
import app.dispatch4.DispatchRunnable
import app.dispatch4.PlatformUtil
import app.adapters.TaggedDelegate
import app.maprender.MapRenderer
import app.telemetry.TelemetryEvent
import app.support.SupportHandler
import util.GeometryUtils
import media.TimelinePeriod
import media.TrackFormat
import rpc.RpcCall
import analytics.AnalyticsDispatcher
import analytics.FormatChangedEvent
import imagecache.CacheBitmapLoader
import imageloader.ContextBitmapLoader
import holders.ObjectPair
import jobs.ScheduledJob
import jobs.JobResultCallback
import drm.ListenerContext
import drm.DrmEventListener
import personalization.AssignmentLogger
import config.ConfigSnapshot
import inject.ComponentProvider
import events.EventLogger
import events.EventLoggerImpl

import androidx.media3.exoplayer.W_2
import androidx.media3.exoplayer.d0_2

import ch.srf.meteo.feature.player.AudioPlayerService

import com.google.common.collect.ImmutableList
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.urbanairship.UALog
import com.urbanairship.UAirship
import com.urbanairship.job.JobResult

import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor

import retrofit2.Response

import session.CommandResult
import session.CommandSet
import session.ConnectedController
import session.ControllerFuture
import session.ControllerListener
import session.ControllerSetupTask
import session.CustomCommand
import session.LegacyStubTask
import session.NavItem
import session.NotificationControllerManager
import session.PendingKeyEvent
import session.PlayerOperation
import session.PlayerOperations
import session.QueuedCommand
import session.SessionController
import session.SessionCore

/**
 * Runnable that performs one of several deferred tasks, chosen by [type],
 * on the three untyped arguments [first], [second] and [third].
 */
class TaskRunnable : Runnable {
    /**
     * Selects the branch in run: 0 to 22 each have their own branch, and any other value runs the
     * personalization branch at the end.
     */
    val type: Int
    /**
     * Argument slots whose meaning and required type depend on type; they are set once at
     * construction and read only in run.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        // Nothing checks here that kind names a known branch or that the arguments fit it; a
        // mismatch shows up only when run casts them.
        this.type = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * manager is not stored; only controller, action and extras are kept, in the slots branch 17
     * reads.
     */
    constructor(manager: NotificationControllerManager, controller: SessionController, action: String, extras: Bundle) {
        this.type = 17
        this.first = controller
        this.second = action
        this.third = extras
    }

    /**
     * Each branch begins with unchecked casts of the slots, so a wrongly built runnable fails at
     * this point rather than when it was created.
     */
    public override fun run() {
        when (this.type) {
            // Looks up the font provider from the loader's context, gives the provider's metadata
            // loader ioExecutor, then starts the load with a callback that holds both complete and
            // ioExecutor.
            0 -> {
                val emojiLoader = this.first as DefaultEmojiLoader
                val complete = this.second as GeometryUtils
                val ioExecutor = this.third as ThreadPoolExecutor
                try {
                    val fontProvider = i0_2.h(emojiLoader.context)
                    // A missing provider throws into the catch below, which fails complete the
                    // same way as any other error.
                    if (fontProvider == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val loader = fontProvider.metadataLoader as MapsNavigationAction
                    // The executor is assigned under loader.lock and before load is called.
                    synchronized(loader.lock) { loader.loadingExecutor = ioExecutor }

                    (fontProvider.metadataLoader as MetadataLoader).load(MetadataLoadCallback(complete, ioExecutor))
                } catch (t: Throwable) {
                    // Any throwable from the lookup, the casts or load ends here: complete is
                    // failed with it and ioExecutor is shut down so it accepts no further tasks.
                    complete.fail(t)
                    ioExecutor.shutdown()
                }
            }

            // Sends a format change event through the collector reached via surface.target,
            // stamped with the reading-period event time, with code 1017 and a final argument of
            // 0. Branch 16 follows the same path with 1009 and 1.
            1 -> {
                val surface = this.first as TaggedDelegate
                val decoderCounters = this.second as TrackFormat
                val startTimeMs = this.third as androidx.media3.exoplayer.g_2
                val listeners = (surface.target as androidx.media3.exoplayer.B_2)
                val sdkInt = PlatformUtil.sdkInt
                val collector = listeners.a.s
                val eventTime = collector.readingPeriodEventTime()
                collector.sendEvent(eventTime, 1017, FormatChangedEvent(eventTime, decoderCounters, startTimeMs, 0))
            }

            // Calls endViewTransition on the parent, ending the hold that startViewTransition put
            // on the view, and only then calls the fragment's callback.
            2 -> {
                val parentContainer = this.first as ViewGroup
                val animContainer = this.second as View
                val fragment = this.third as e_2
                parentContainer.endViewTransition(animContainer)
                // Invoke fragment callback
                fragment.c.a.c(fragment)
            }

            // Picks source's c when f.o is true, otherwise target's c, and asks the chosen one for
            // its enter transition callback.
            3 -> {
                val target = this.first as G0_2
                val source = this.second as G0_2
                val f = this.third as n_2
                val t = target.c
                val s = source.c
                val reversed = f.o
                val impl = u0_2.a
                // Pick fragment associated with transition based on enter flag
                val enterHost = if (reversed) s else t
                enterHost.getEnterTransitionCallback()
            }

            // Replaces the period queue with the list from value. A non-empty list makes its first
            // element the playing period and lifecycle the reading period. An empty list leaves
            // both as they were.
            4 -> {
                val owner = this.first as W_2
                val value = this.second as com.google.common.collect.x_2<*>
                val lifecycle = this.third as TeaserContent?
                val playerVisibility = owner.c
                val list = value.g()
                val pv = playerVisibility.periodQueue
                val timeline = playerVisibility.player
                pv.queue = ImmutableList.s(list)
                if (!list.isEmpty()) {
                    pv.playingPeriod = list.get(0) as TeaserContent
                    pv.readingPeriod = lifecycle
                }
                // currentPeriod is computed only while still null, from the player, the new queue,
                // the playing period and period. The queue is then updated against the current
                // timeline in every case.
                if (pv.currentPeriod == null) {
                    @Suppress("UNCHECKED_CAST")
                    pv.currentPeriod = MapRenderer.findCurrentPeriod(
                        timeline,
                        pv.queue as ImmutableList<TeaserContent>,
                        pv.playingPeriod as TeaserContent?,
                        pv.period as TimelinePeriod
                    )
                }
                pv.updateQueue(timeline.currentTimeline())
            }

            // Forwards the error to the analytics dispatcher, with the pair's first cast to a
            // nullable Int and its second to a nullable period.
            5 -> {
                val player = this.first as d0_2
                val pair = this.second as Pair<*, *>
                val error = this.third as Exception
                val analytics = (player.b.i as AnalyticsDispatcher)
                analytics.reportDrmError(pair.first as Int?, pair.second as TeaserContent?, error)
            }

            // Branches 6 to 9 only pass their three arguments to static methods, so that work runs
            // on whatever thread runs this runnable.
            6 -> {
                SessionManager.a(this.first as SessionManager, this.second as Context, this.third as PerfSession)
            }

            // Branches 7, 8 and 9 differ only in the metric type, gauge, trace or network request,
            // each sent with the application process state.
            7 -> {
                TransportManager.f(
                    this.first as TransportManager,
                    this.second as GaugeMetric,
                    this.third as ApplicationProcessState
                )
            }

            8 -> {
                TransportManager.c(
                    this.first as TransportManager,
                    this.second as TraceMetric,
                    this.third as ApplicationProcessState
                )
            }

            9 -> {
                TransportManager.d(
                    this.first as TransportManager,
                    this.second as NetworkRequestMetric,
                    this.third as ApplicationProcessState
                )
            }

            // Reads inputFuture's result through B_2.g, then applies function to it and completes
            // completer with the value.
            10 -> {
                val inputFuture = this.first as com.google.common.util.concurrent.v_2<*>
                @Suppress("UNCHECKED_CAST")
                val completer = this.second as com.google.common.util.concurrent.C<Any?>
                @Suppress("UNCHECKED_CAST")
                val function = this.third as com.google.common.util.concurrent.p_2<Any?, Any?>
                // Each failure is mapped onto completer. Cancellation cancels it with false.
                // ExecutionException fails it with the cause, or with the exception itself when
                // the cause is null. Any other RuntimeException or Error fails it directly.
                val input = try {
                    com.google.common.util.concurrent.B_2.g(inputFuture)
                } catch (e: CancellationException) {
                    completer.cancel(false)
                    return
                } catch (e: ExecutionException) {
                    completer.l(e.cause ?: e)
                    return
                } catch (t: RuntimeException) {
                    completer.l(t)
                    return
                } catch (e: Error) {
                    completer.l(e)
                    return
                }
                // The function runs in its own try, so any throwable it raises, checked ones
                // included, fails completer instead of escaping run.
                try {
                    val apply = function.apply(input)
                    completer.m(apply)
                } catch (t: Throwable) {
                    completer.l(t)
                }
            }

            // Does nothing when inputFuture.a is an a_2. Otherwise it runs completer and then
            // passes transform to inputFuture through k. A throwable from either step fails
            // inputFuture instead.
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val inputFuture = this.first as com.google.common.util.concurrent.C<Any?>
                val completer = this.second as DispatchRunnable
                val transform = this.third as CommandResult
                try {
                    if (inputFuture.a !is com.google.common.util.concurrent.a_2) {
                        completer.run()
                        inputFuture.k(transform)
                    }
                } catch (t: Throwable) {
                    inputFuture.l(t)
                }
            }

            12 -> {
                val self = this.first as coil.compose.j_2
                val input = this.second as ScheduledJob
                val callback = this.third as JobResultCallback
                // UAirship.i is called with 5000L; a null result is logged as Airship not ready
                // and the job is answered with RETRY so it runs again later.
                val airship = UAirship.i(5000L)
                if (airship == null) {
                    UALog.e("UAirship not ready. Rescheduling job: %s", input)
                    callback.accept(JobResult.RETRY)
                } else {
                    val targetNetworkId = input.componentName
                    var component: com.urbanairship.b_2? = null
                    // Components are matched by exact class name against input.componentName, and
                    // the first match wins. An empty name skips the search and leaves component
                    // null.
                    if (!GeometryUtils.isEmpty(targetNetworkId)) {
                        for (c in airship.a) {
                            if (c.javaClass.getName() == targetNetworkId) {
                                component = c as com.urbanairship.b_2?
                                break
                            }
                        }
                    }
                    // A missing or disabled component answers SUCCESS, so the job is dropped
                    // rather than retried.
                    if (component == null) {
                        UALog.e("Unavailable to find airship components for jobInfo: %s", input)
                        callback.accept(JobResult.SUCCESS)
                    } else if (!component.c()) {
                        UALog.d("Component disabled. Dropping jobInfo: %s", input)
                        callback.accept(JobResult.SUCCESS)
                    } else {
                        // Only an enabled component gets the job, run on its executor d inside a
                        // TelemetryEvent of kind 2 that carries the callback.
                        component.d.execute(TelemetryEvent(component, airship, input, callback, 2))
                    }
                }
            }

            13 -> {
                val serviceClient = this.first as SupportHandler
                val intent = this.second as Intent
                val callSession = this.third as RpcCall
                // Any exception from handle still leaves run after the finally block has completed
                // the call.
                try {
                    serviceClient.handle(intent)
                } finally {
                    // Always notify completion
                    callSession.complete(null)
                }
            }

            // Delivers a retrofit response for the call held in self.second. When call.b.w() is
            // true at delivery time, the callback gets an IOException with the message Canceled
            // instead of the response.
            14 -> {
                val self = this.first as ObjectPair
                @Suppress("UNCHECKED_CAST")
                val callback = this.second as retrofit2.Callback<Any?>
                @Suppress("UNCHECKED_CAST")
                val response = this.third as Response<Any?>
                @Suppress("UNCHECKED_CAST")
                val call = self.second as retrofit2.j_2<Any?>
                if (call.b.w()) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, response)
                }
            }

            // Delivers the throwable unchanged to onFailure, with the same call taken from
            // self.second.
            15 -> {
                val self = this.first as ObjectPair
                @Suppress("UNCHECKED_CAST")
                val callback = this.second as retrofit2.Callback<Any?>
                val t = this.third as Throwable
                @Suppress("UNCHECKED_CAST")
                val call = self.second as retrofit2.j_2<Any?>
                callback.onFailure(call, t)
            }

            // Same event path as branch 1, except the collector is reached through writer.b.
            16 -> {
                val writer = this.first as okhttp3.internal.cache.c_2
                val sink = this.second as TrackFormat
                val metered = this.third as androidx.media3.exoplayer.g_2
                val logger = writer.b as androidx.media3.exoplayer.B_2
                val sdkInt = PlatformUtil.sdkInt
                val collector = logger.a.s
                val eventTime = collector.readingPeriodEventTime()
                collector.sendEvent(eventTime, 1009, FormatChangedEvent(eventTime, sink, metered, 1))
            }

            // Looks for an available command with code 0 whose custom action equals action. A
            // disconnected controller yields CommandSet.EMPTY, so the search finds nothing and
            // nothing is sent.
            17 -> {
                val callback = this.first as SessionController
                val action = this.second as String
                val metadata = this.third as Bundle
                callback.verifyThread()
                val picker = callback.impl
                val input = (if (!picker.isConnected()) CommandSet.EMPTY else picker.availableCommands()).commands.p_3()
                var found: CustomCommand? = null
                while (input.hasNext()) {
                    val menuItem = input.next() as CustomCommand
                    if ((menuItem.commandCode == 0) && menuItem.customAction.equals(action)) {
                        found = menuItem
                        break
                    }
                }
                if (found != null) {
                    // Availability is checked again against a freshly read command set. The
                    // command sent is built from action and metadata, not taken from the match,
                    // and goes out with empty extras. A listener is added to its result future on
                    // the B_2.d executor.
                    callback.verifyThread()
                    if ((if (!picker.isConnected()) CommandSet.EMPTY else picker.availableCommands()).commands.contains(found)) {
                        val itemResolver = callback.sendCommand(CustomCommand(action, metadata), Bundle.EMPTY)
                        val action_ = com.google.gson.internal.b_2(action, false)
                        val executor = com.google.common.util.concurrent.B_2.d()
                        itemResolver.a(com.google.common.util.concurrent.r_2(itemResolver, action_, 0), executor)
                    }
                }
            }

            // raw runs before the controller is removed from the session stub. If raw throws, the
            // removal does not happen.
            18 -> {
                val server = this.first as SessionCore
                val raw = this.second as Runnable
                val action = this.third as ConnectedController
                raw.run()
                val nav = server.sessionStub
                nav.controllers.removeController(action)
            }

            // Notification controllers have the key handled directly as a media button with false.
            // Other controllers get a LegacyStubTask of kind 7 dispatched for their remote user.
            19 -> {
                val server = this.first as PendingKeyEvent
                val action = this.second as ConnectedController
                val raw = this.third as KeyEvent
                val callback = server.sessionCore as SessionCore
                if (callback.isNotificationController(action)) {
                    callback.handleMediaButton(raw, false)
                } else {
                    val loggedIn = callback.legacyStub
                    loggedIn.dispatch(1, LegacyStubTask(loggedIn, 7), action.remoteUser, true)
                }
                // Cleared after either path, but only if neither call threw.
                server.pendingTask = null
            }

            // Creates at most one controller per NavItem. The controller is built on the main
            // looper with extras marking it as the notification manager's. Its setup is posted to
            // that looper, and its future gets a TelemetryEvent listener on the manager's main
            // executor.
            20 -> {
                val service = this.first as AudioPlayerService
                val observer = this.second as NotificationControllerManager
                val listener = this.third as NavItem
                val components = listener.session
                val token = observer.service
                val sessions = observer.controllers
                if (!sessions.containsKey(listener)) {
                    val notificationListener = ControllerListener(token, listener)
                    val playerOptions = Bundle()
                    playerOptions.putBoolean("androidx.media3.session.MediaNotificationManager", true)
                    val factory = components.sessionToken
                    val serviceName = Bundle.EMPTY
                    PlatformUtil.currentOrMainLooper()
                    val copy = Bundle(playerOptions)
                    val callbackLooper = Looper.getMainLooper()
                    val serviceCallback = ControllerFuture(callbackLooper)
                    // A bitmap loader is supplied only when the session token's impl is legacy;
                    // otherwise null is passed.
                    val looper = if (factory.impl.isLegacy()) {
                        CacheBitmapLoader(ContextBitmapLoader(token))
                    } else null
                    val service_ = SessionController(token, factory, copy, notificationListener, callbackLooper, serviceCallback, looper)
                    PlatformUtil.postOrRun(Handler(callbackLooper), ControllerSetupTask(serviceCallback, service_, 0))
                    // The future is stored before its listener is attached, so a second run for
                    // the same listener finds the entry and skips creation.
                    sessions.put(listener, serviceCallback)
                    serviceCallback.addListener(TelemetryEvent(observer, serviceCallback, notificationListener, listener, 6), observer.mainExecutor)
                }

                // Runs whether or not a controller was created, so every call replaces the
                // session's notificationCallback.
                components.notificationCallback = coil.compose.j_2(service, 17)
            }

            21 -> {
                val callback = this.first as SessionCore
                val result = this.second as PlayerOperation
                val queue = this.third as QueuedCommand
                // A released session drops the queued command without applying it.
                if (!callback.isReleased()) {
                    val future = callback.playerWrapper
                    PlayerOperations.apply(future, queue)
                }
            }

            // Reports the exception to the listener in second, using the window index and media
            // period id from the listener context.
            22 -> {
                val callback = this.first as ListenerContext
                val thumbnail = this.second
                val exception = this.third as Exception
                (thumbnail as DrmEventListener).onError(callback.windowIndex, callback.mediaPeriodId, exception)
            }

            else -> {
                // Logs an assignment only when an event logger is available, both JSON objects
                // have at least one entry, and the metadata entry for id has a non-empty choiceId.
                val analyticsProvider = this.first as AssignmentLogger
                val id = this.second as String
                val experiment = this.third as ConfigSnapshot
                val treatments = analyticsProvider.state
                val analytics = (treatments.first as ComponentProvider).get() as EventLogger?
                if (analytics != null && experiment.personalizationMetadata.length() >= 1 && experiment.configs.length() >= 1) {
                    val experimentDescription = experiment.personalizationMetadata.optJSONObject(id)
                    if (experimentDescription != null) {
                        val assigned = experimentDescription.optString("choiceId")
                        if (!assigned.isEmpty()) {
                            @Suppress("UNCHECKED_CAST")
                            val assignments = treatments.second as MutableMap<Any?, Any?>
                            // The check and the update share the map's lock, so a choice equal to
                            // the stored one returns without logging. For example, with id stored
                            // as c1, choiceId c1 logs nothing, while c2 replaces it and logs.
                            synchronized(assignments) {
                                val previous = assignments.get(id)
                                if (assigned == previous) return
                                assignments.put(id, assigned)
                            }
                            val args = Bundle().apply {
                                putString("arm_key", id)
                                putString("arm_value", experiment.configs.optString(id))
                                putString("personalization_id", experimentDescription.optString("personalizationId"))
                                // armIndex falls back to -1 when the entry has none.
                                putInt("arm_index", experimentDescription.optInt("armIndex", -1))
                                putString("group", experimentDescription.optString("group"))
                            }
                            val logger = analytics as EventLoggerImpl
                            // Two events are logged under origin fp: first the assignment details,
                            // then _fpc carrying only the choice id as _fpid.
                            logger.logEvent("fp", "personalization_assignment", args)

                            val assignOrigin = Bundle().apply { putString("_fpid", assigned) }
                            logger.logEvent("fp", "_fpc", assignOrigin)
                        }
                    }
                }
            }
        }
    }
}
