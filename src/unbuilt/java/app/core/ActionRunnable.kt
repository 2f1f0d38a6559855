/*
 * Runs a deferred action chosen by an integer type code. Each value from 0 to 28 selects its own
 * branch of run(), and every other value falls to the branch that initialises the measurement
 * upload controller; that includes the 29 set by the controller constructor. The target is cast to
 * whatever type the branch expects, so a mismatched pair fails with ClassCastException when run()
 * executes, not when the object is built. Several branches first check CrashShield.disabledObjects
 * and skip all work when this runnable is listed, sending any throwable to
 * CrashShield.handleThrowable instead of letting it escape. Branches 0 and 21 keep going by
 * reposting or resubmitting this same instance.
 */
package app.core

import android.app.Activity
import android.content.ComponentName
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.viewpager.widget.ViewPager
import androidx.work.Worker
import app.analytics.AnalyticsHolder
import app.checks.Checks
import app.concurrent.TaskSource
import app.connection.ConnectionHandler
import app.connection.ServiceHolder
import app.dispatch2.ActionHolder
import app.events.EventProcessor
import app.eventstore.AnalyticsStore
import app.flow.ResultListener
import app.geo.GeoPointRegionResolver
import app.indexing.ViewEventSender
import app.indexing.ViewRefHolder
import app.indexing.ViewTreeWalker
import app.logging.TaskLog
import app.measurement.ClientHolder
import app.measurement.MeasurementAppService
import app.measurement.MeasurementBatch
import app.measurement.MeasurementCallback
import app.measurement.MeasurementConfig
import app.measurement.MeasurementDatabase
import app.measurement.MeasurementEvent
import app.measurement.MeasurementFlags
import app.measurement.MeasurementKeys
import app.measurement.MeasurementListener
import app.measurement.MeasurementSession
import app.measurement.MeasurementTask
import app.measurement.MeasurementUpload
import app.dispatch2.SchedulerHolder
import app.measurement.UploadHelper
import app.measurement.UploadManager
import app.pending.PendingUpdate
import app.privacy.ViewFilter
import app.results.StatusCode
import app.rpc.RpcCall
import app.safety.CrashShield
import app.session.ActivityLookup
import app.session.TimeSyncSample
import app.session.TimeSyncState
import app.session.TimeSyncTask
import app.session.TimeSyncWriter
import app.signals.Reason
import app.state.StateUpdater
import app.sync.LockedTask
import app.tasks.TaskQueue
import app.tracking2.AppLifecycleObserver
import app.work.delayed.DelayedTask
import com.urbanairship.UALog
import com.urbanairship.analytics.data.AnalyticsDatabase_Impl
import java.io.IOException
import java.lang.ref.Reference
import java.util.ArrayList
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

// Runs one of several deferred actions on [target], chosen by [type].
class ActionRunnable(@JvmField val target: Any?, @JvmField val type: Int) : Runnable {

    /**
     * Pins the type to 29, which no branch names, so run() takes the else branch and casts target
     * to the controller type.
     */
    constructor(
        controller: com.google.android.gms.measurement.internal.d_2?,
        fontLoader: androidx.compose.ui.text.font.a_2?
    ) : this(controller, 29)

    /**
     * Pins the type to 25, whose branch reads the holder's client.
     */
    constructor(holder: ClientHolder?, immediate: Boolean) : this(holder, 25)

    /**
     * Pins the type to 22, whose branch counts down the latch on the reason's result.
     */
    constructor(reason: Reason?, source: TaskSource?, listener: ResultListener?) : this(reason, 22)

    override fun run() {
        when (type) {
            0 -> {
                // One step of the auto-scroll animation; reposts itself while animating.
                val helper = target as ViewTaskHolder
                val view = helper.target
                val scroller = helper.scroller
                // When animating is false on entry nothing happens and nothing is reposted, so
                // clearing this flag is how the scroll loop ends.
                if (helper.animating) {
                    // A reset restarts the scroller clock: startTime and deltaTime both become
                    // now. A stopTime of -1 keeps the stop test below from firing, because that
                    // test requires stopTime > 0.
                    if (helper.needsReset) {
                        helper.needsReset = false
                        val now = AnimationUtils.currentAnimationTimeMillis()
                        scroller.startTime = now
                        scroller.stopTime = -1L
                        scroller.deltaTime = now
                        scroller.stopValue = 0.5f
                    }
                    // && binds tighter than ||, so scrolling stops once the ramp-down after
                    // stopTime has fully elapsed, or as soon as shouldAnimate returns false.
                    // Example: stopTime 1000 and rampDownDuration 500 keep it running until the
                    // clock passes 1500.
                    if (scroller.stopTime > 0L &&
                        AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration ||
                        !helper.shouldAnimate()
                    ) {
                        helper.animating = false
                    } else {
                        if (helper.needsCancel) {
                            helper.needsCancel = false
                            val uptimeMillis = SystemClock.uptimeMillis()
                            // Action code 3 is MotionEvent.ACTION_CANCEL, sent once per
                            // needsCancel request so the view abandons its current touch sequence;
                            // recycle returns the event to the pool afterwards.
                            val cancel = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0f, 0f, 0)
                            view.onTouchEvent(cancel)
                            cancel.recycle()
                        }
                        // deltaTime is only set by the reset block above, so a zero here means
                        // scrolling was stepped without that reset having run.
                        if (scroller.deltaTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val now = AnimationUtils.currentAnimationTimeMillis()
                        val value = scroller.valueAt(now)
                        val elapsed = now - scroller.deltaTime
                        scroller.deltaTime = now
                        // The factor 4v − 4v² peaks at 1 when v is 0.5 and falls to 0 at v = 0 or
                        // 1. Example: 16 ms elapsed, v = 0.5 and velocityY 2 give 16 × 1 × 2 = 32
                        // pixels, and toInt truncates toward zero.
                        val deltaY = (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.velocityY).toInt()
                        helper.listTarget.scrollListBy(deltaY)
                        // Reposting schedules the next step for the next animation frame.
                        // deltaTime was updated just above, so each step measures only the time
                        // since the previous one.
                        view.postOnAnimation(this)
                    }
                }
            }

            1 -> {
                (target as PendingUpdate).execute()
            }

            2 -> {
                // Two nested guards apply: a disabled runnable skips the whole branch, and a
                // disabled EventProcessor class skips only process(). A failure inside process()
                // is recorded against the class; anything else, such as a failed cast, is recorded
                // against this runnable.
                val disabled = CrashShield.disabledObjects
                if (!disabled.contains(this)) {
                    try {
                        val processor = target as EventProcessor
                        if (!disabled.contains(EventProcessor::class.java)) {
                            try {
                                processor.process()
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(e, EventProcessor::class.java)
                            }
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(e, this)
                    }
                }
            }

            3 -> {
                (target as StateUpdater).update(false)
            }

            4 -> {
                if (!CrashShield.disabledObjects.contains(this)) {
                    try {
                        // The first run after a clear creates the sample from the task's
                        // timestamp; later runs keep the existing sample.
                        if (TimeSyncState.currentSample == null) {
                            TimeSyncState.currentSample = TimeSyncSample((target as TimeSyncTask).timestamp, null)
                        }
                        // The sample is written and reset only when activeCount is zero or below,
                        // so while the count is positive the same sample carries over to a later
                        // run.
                        if (TimeSyncState.activeCount.get() <= 0) {
                            TimeSyncWriter.write(
                                (target as TimeSyncTask).identifier as String,
                                TimeSyncState.currentSample,
                                TimeSyncState.source
                            )
                            TimeSyncSample.clear()
                            TimeSyncState.currentSample = null
                        }
                        // pendingFuture is cleared under TimeSyncState.lock on every run that gets
                        // this far, whether or not a write happened.
                        val lock = TimeSyncState.lock
                        synchronized(lock) {
                            TimeSyncState.pendingFuture = null
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(e, this)
                    }
                }
            }

            5 -> {
                val task = target as LockedTask
                val lock = LockedTask.lock
                // The startedAt check and finish run together inside LockedTask.lock, so they see
                // one consistent state; a startedAt of -1 skips finish.
                synchronized(lock) {
                    if (task.startedAt != -1L) {
                        task.finish(15)
                    }
                }
            }

            6 -> {
                val holder = target as ViewRefHolder
                val disabled = CrashShield.disabledObjects
                if (!disabled.contains(this)) {
                    try {
                        // activityRef is read twice, each read behind its own guard. If the class
                        // is disabled or a read throws, the reference stays null, the following !!
                        // throws NullPointerException, and the catch(Exception) below ends the
                        // branch without reporting it.
                        val activityRef: Reference<*>?
                        if (!disabled.contains(ViewRefHolder::class.java)) {
                            activityRef = try {
                                holder.activityRef
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(e, ViewRefHolder::class.java)
                                null
                            }
                        } else {
                            activityRef = null
                        }
                        // rootView comes from the first read of the reference and activity from
                        // the second; the views are walked only when both are non-null.
                        val rootView = ActivityLookup.rootView(activityRef!!.get() as Activity?)
                        var reference: Reference<*>? = null
                        if (!CrashShield.disabledObjects.contains(ViewRefHolder::class.java)) {
                            try {
                                reference = holder.activityRef
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(e, ViewRefHolder::class.java)
                            }
                        }
                        val activity = reference!!.get() as Activity?
                        if (rootView != null && activity != null) {
                            // Every view collected under the root is checked, and views that
                            // ViewFilter marks sensitive are skipped before their text is read.
                            for (view in ViewTreeWalker.collect(rootView) as ArrayList<View>) {
                                if (ViewFilter.isSensitive(view)) {
                                    continue
                                }
                                val text = ViewTreeWalker.textOf(view)
                                // Only non-empty text of at most 300 characters is sent, so a
                                // 301-character label is skipped. The activity's localClassName
                                // goes with each event.
                                if (!text.isEmpty() && text.length <= 300) {
                                    ViewEventSender.send(view, rootView, activity.localClassName)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    } catch (e: Throwable) {
                        // Only Throwables that are not Exceptions reach CrashShield here;
                        // Exceptions end the branch in the catch above.
                        CrashShield.handleThrowable(e, this)
                    }
                }
            }

            7 -> {
                val timeout = IOException("TIMEOUT")
                // The warning is logged only when fail returns true for the IOException whose
                // message is TIMEOUT.
                if ((target as RpcCall).fail(timeout)) {
                    Log.w("Rpc", "No response")
                }
            }

            8 -> {
                val viewPager: ViewPager = target as ViewPager
                // State 0 is ViewPager.SCROLL_STATE_IDLE.
                viewPager.setScrollState(0)
                viewPager.p()
            }

            9 -> {
                (target as ServiceHolder).reconnect()
            }

            10 -> {
                val client = ((target as GeoPointRegionResolver).holder as ServiceHolder).client
                // The message passed on is the client's class name followed by the sign-out text.
                client.F(client.javaClass.name + " disconnecting because it was signed out.")
            }

            11 -> {
                (target as ConnectionHandler).callbacks.onFailure(StatusCode(4))
            }

            12 -> {
                if (!CrashShield.disabledObjects.contains(this)) {
                    try {
                        (target as com.facebook.login.f_2).o()
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(e, this)
                    }
                }
            }

            13 -> {
                (target as com.zentatix.lib.core.e_2).g()
            }

            14 -> {
                (target as androidx.customview.widget.g_2).n(0)
            }

            15 -> {
                val worker: Worker = target as Worker
                // Both outcomes go through worker.e. A throwable from g() or from the success
                // hand-off is passed to worker.e.j instead of escaping run().
                try {
                    val result = worker.g()
                    worker.e.i(result)
                } catch (e: Throwable) {
                    worker.e.j(e)
                }
            }

            16 -> {
                androidx.lifecycle.M_2.h.f.a(target as AppLifecycleObserver)
            }

            17 -> {
                if (!CrashShield.disabledObjects.contains(this)) {
                    try {
                        (target as com.facebook.d_2).l()
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(e, this)
                    }
                }
            }

            18 -> {
                if (!CrashShield.disabledObjects.contains(this)) {
                    try {
                        com.facebook.internal.o_2.h(target as com.facebook.internal.o_2)
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(e, this)
                    }
                }
            }

            19 -> {
                if (!CrashShield.disabledObjects.contains(this)) {
                    try {
                        val pending = target as com.facebook.internal.p_2
                        pending.a.j(com.facebook.internal.s_2.b(pending.b))
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(e, this)
                    }
                }
            }

            20 -> {
                (target as com.urbanairship.q_2).c(java.lang.Boolean.TRUE)
            }

            21 -> {
                // Drains the queue one task per iteration and returns only when nextTask yields
                // null. nextTask runs under the queue's monitor, so calls from concurrent drainers
                // don't interleave.
                while (true) {
                    val queue = target as TaskQueue
                    val task = synchronized(queue) {
                        queue.nextTask()
                    }
                    if (task == null) {
                        return
                    }
                    // Every dequeued task must have an owner; a null owner throws here, before the
                    // task runs.
                    val owner = task.owner!!
                    val runner = target as TaskQueue
                    val loggable = TaskQueue.logger.isLoggable(Level.FINE)
                    val startNanos: Long
                    // Timing is captured only when the logger accepts FINE. Otherwise startNanos
                    // is -1 and is never read, because every later use sits behind the same
                    // loggable check.
                    if (loggable) {
                        startNanos = System.nanoTime()
                        TaskLog.log(task, owner, "starting")
                    } else {
                        startNanos = -1L
                    }
                    try {
                        TaskQueue.runTask(runner, task)
                    } catch (e: Throwable) {
                        try {
                            // Hand the loop to a fresh thread before propagating the failure.
                            (runner.backend.executor as ThreadPoolExecutor).execute(this)
                            throw e
                        } finally {
                            // The failed run's duration is logged whether or not the resubmission
                            // succeeded.
                            if (loggable) {
                                TaskLog.log(
                                    task, owner,
                                    "failed a run in " + TaskLog.formatDuration(System.nanoTime() - startNanos)
                                )
                            }
                        }
                    }
                    // A task that throws never reaches this line: its duration was logged as
                    // failed above, and draining continues on the resubmitted runnable.
                    if (loggable) {
                        TaskLog.log(
                            task, owner,
                            "finished run in " + TaskLog.formatDuration(System.nanoTime() - startNanos)
                        )
                    }
                }
            }

            22 -> {
                (target as Reason).result.latch.countDown()
            }

            23 -> {
                // The delete happens while holding eventManager.lock, so no other code
                // synchronised on that lock can touch the store during it.
                UALog.i("Deleting all analytic events.")
                val eventManager = (target as AnalyticsHolder).eventManager
                synchronized(eventManager.lock) {
                    val store = eventManager.store as AnalyticsStore
                    val database = store.database as AnalyticsDatabase_Impl
                    database.b()
                    val deleteStatement = store.deleteAllStatement as com.urbanairship.u_2
                    val statement = deleteStatement.a()
                    database.c()
                    // The calls q() and o(statement) in finally run even if execute throws, while
                    // u() runs only after execute succeeds.
                    try {
                        statement.execute()
                        database.u()
                    } finally {
                        database.q()
                        deleteStatement.o(statement)
                    }
                }
            }

            24 -> {
                val task = target as DelayedTask
                task.pending = false
                task.dispatcher.remove(task.action)
            }

            25 -> {
                (target as ClientHolder).client.F()
            }

            26 -> {
                val listener = (target as SchedulerHolder).listener
                // The service is bound through an explicit ComponentName built from the host app's
                // context and the measurement service class name.
                MeasurementListener.bindService(
                    listener,
                    ComponentName(
                        (listener.host as MeasurementAppService).context,
                        "com.google.android.gms.measurement.AppMeasurementService"
                    )
                )
            }

            27 -> {
                val listener = ((target as ActionHolder).payload as SchedulerHolder).listener
                val worker = (listener.host as MeasurementAppService).worker
                MeasurementAppService.checkStarted(worker)
                worker.post(MeasurementCallback(listener, 2))
            }

            28 -> {
                val event = target as MeasurementEvent
                val flags = event.owner.host as MeasurementFlags
                val timestampMillis = event.timestampMillis
                val elapsedMillis = event.elapsedMillis
                // Backgrounding is recorded in two places, the persisted backgrounded preference
                // and the in-memory flags.backgrounded, each after the worker-thread assertion.
                flags.assertWorkerThread()
                val service = flags.host as MeasurementAppService
                val logger = service.logger
                val context = service.context
                MeasurementAppService.checkStarted(logger)
                logger.info.log("Application going to the background")
                val preferences = service.preferences
                MeasurementAppService.checkPresent(preferences)
                preferences.backgrounded.set(true)
                flags.assertWorkerThread()
                flags.backgrounded = true
                val config = service.config
                // Unless the config skips session reset, the session is updated with the elapsed
                // time and its pending upload callback is cancelled.
                if (!config.skipsSessionReset()) {
                    val session = flags.session
                    session.update(elapsedMillis, false, false)
                    (session.callback as MeasurementUpload).cancel()
                }
                MeasurementAppService.checkStarted(logger)
                logger.debug.logValue("Application backgrounded at: timestamp_millis", timestampMillis)
                val sessionManager = service.sessionManager
                MeasurementAppService.checkReady(sessionManager)
                sessionManager.G()
                val host = sessionManager.b as MeasurementAppService
                sessionManager.H()
                val listener = host.serviceListener()
                listener.assertWorkerThread()
                listener.assertInitialized()
                // The labelled run block lets the version check skip only the request step; the
                // batch-upload scheduling below runs either way. Example: service version 242599
                // skips the request and 242600 sends it. With no service connected the version
                // isn't checked, and the request is built and enqueued.
                run request@{
                    // Older measurement services don't accept the request.
                    if (listener.hasService()) {
                        val utils = (listener.host as MeasurementAppService).utils
                        MeasurementAppService.checkPresent(utils)
                        if (utils.serviceVersion() < 242600) {
                            return@request
                        }
                    }
                    val requestListener = host.serviceListener()
                    requestListener.assertWorkerThread()
                    requestListener.assertInitialized()
                    val parcel = requestListener.buildParcel(true)
                    requestListener.enqueue(MeasurementBatch(requestListener, parcel, 2))
                }
                if (config.isEnabled(null, MeasurementKeys.SCHEDULE_BATCH_UPLOAD)) {
                    val utils = service.utils
                    MeasurementAppService.checkPresent(utils)
                    val latencyMillis: Long
                    // Latency is a fixed 1000 ms when the package matches config.uploadTarget;
                    // otherwise it is the BATCH_UPLOAD_LATENCY configured for this package.
                    if (utils.matches(context.packageName, config.uploadTarget)) {
                        latencyMillis = 1000L
                    } else {
                        latencyMillis = config.getLong(context.packageName, MeasurementKeys.BATCH_UPLOAD_LATENCY)
                    }
                    MeasurementAppService.checkStarted(logger)
                    logger.verbose.logValue(
                        "[sgtm] Scheduling batch upload with minimum latency in millis",
                        latencyMillis
                    )
                    MeasurementAppService.checkAvailable(service.uploadScheduler)
                    service.uploadScheduler.schedule(latencyMillis)
                }
            }

            else -> {
                // Builds the upload components in a fixed order and calls initialize() on each one
                // before storing it on the controller, then runs start-up maintenance on the
                // database.
                val controller = target as com.google.android.gms.measurement.internal.d_2
                controller.s().assertWorkerThread()
                controller.L = UploadHelper(controller)
                val database = MeasurementDatabase(controller)
                database.initialize()
                controller.c = database
                val provider = controller.a
                val config = controller.h0()
                Checks.notNull(provider)
                config.provider = provider
                val session = MeasurementSession(controller)
                session.initialize()
                controller.i = session
                val measurementConfig = MeasurementConfig(controller)
                measurementConfig.initialize()
                controller.f = measurementConfig
                val uploadManager = UploadManager(controller, 1)
                uploadManager.initialize()
                controller.h = uploadManager
                val measurementTask = MeasurementTask(controller)
                measurementTask.initialize()
                controller.e = measurementTask
                controller.d = ClientHolder(controller)
                // When U and V differ, both values are logged as a warning and start-up still
                // continues.
                if (controller.U != controller.V) {
                    controller.l().warning.logValues(
                        "Not all upload components initialized",
                        controller.U,
                        controller.V
                    )
                }
                controller.P.set(true)
                controller.l().verbose.log("UploadController is now fully initialized")
                controller.s().assertWorkerThread()
                // deleteExpired runs before the trigger-uri pruning, both on the database stored
                // in controller.c above.
                val pruneDatabase = controller.c
                com.google.android.gms.measurement.internal.d_2.L(pruneDatabase)
                pruneDatabase.deleteExpired()
                val triggerDatabase = controller.c
                com.google.android.gms.measurement.internal.d_2.L(triggerDatabase)
                triggerDatabase.assertWorkerThread()
                triggerDatabase.assertInitialized()
                if (triggerDatabase.hasDatabase()) {
                    val maxAge = MeasurementKeys.TRIGGER_URI_MAX_AGE
                    // A TRIGGER_URI_MAX_AGE of 0 turns this pruning off.
                    if ((maxAge.get(null) as Long) != 0L) {
                        val sqliteDatabase = triggerDatabase.writableDatabase()
                        val service = triggerDatabase.host as MeasurementAppService
                        // abs() removes rows too far in the future as well as in the past.
                        // Example: with max age 86,400,000 and now 1,000,000,000,000, a row
                        // stamped 999,900,000,000 is 100,000,000 away and is deleted.
                        val deleted = sqliteDatabase.delete(
                            "trigger_uris",
                            "abs(timestamp_millis - ?) > cast(? as integer)",
                            arrayOf(
                                System.currentTimeMillis().toString(),
                                java.lang.String.valueOf(maxAge.get(null))
                            )
                        )
                        // The deletion is logged only when at least one row was removed.
                        if (deleted > 0) {
                            val logger = service.logger
                            MeasurementAppService.checkStarted(logger)
                            logger.verbose.logValue("Deleted stale trigger uris. rowsDeleted", deleted)
                        }
                    }
                }
                // An installTime value of 0 is replaced with the current wall-clock time, so later
                // runs find it set and leave it alone.
                if (controller.i.installTime.g() == 0L) {
                    val installTime = controller.i.installTime
                    controller.o()
                    installTime.h(System.currentTimeMillis())
                }
                controller.F()
            }
        }
    }
}
