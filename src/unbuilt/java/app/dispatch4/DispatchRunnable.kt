/*
 * Turns 22 unrelated small actions into one Runnable that anything accepting a Runnable can run.
 * The constructor only stores target, argument and kind; nothing happens until run(). run() picks
 * a branch by kind, casts target and argument to that branch's types and performs a single action.
 * Branches share no state through this class; any locking comes from the objects they touch.
 * Several branches complete a result holder (a TaskSource, a ResultReceiver or a future) with
 * either a value or a failure, so the waiting side always hears back.
 */
package app.dispatch4

import android.app.job.JobParameters
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.os.ResultReceiver
import android.util.Log

import androidx.media3.exoplayer.B_2
import androidx.work.impl.workers.ConstraintTrackingWorker

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.common.util.concurrent.C
import com.google.firebase.messaging.FirebaseMessaging

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

import session.CommandHandler
import session.CommandResult
import session.ConnectedController
import session.ControllerBinder
import session.ControllerRegistry
import session.ControllerRequest
import session.LegacyConnection
import session.PendingCommand
import session.SessionController
import session.SessionService
import session.SessionStub
import session.SessionUpdate

import compat.ControllerImpl
import compat.ExtraCallback
import compat.RemoteUser
import compat.SessionToken

import analytics.AnalyticsEvent
import async.Payload
import ch.srf.meteo.MultiTypeHandler
import controller.ControllerCompat
import drm.SessionReference
import events.EventArgs
import font.FontCallback
import loader.UriLoader
import media.TrackFormat
import playback.ValueCallback
import render.DispatchTask
import render.Renderer
import support.ResultSupplier
import tasks.TaskSource

import app.work.ConstraintTrackingLog

// Runs one of several small tasks, chosen by kind, on the given target and argument.
class DispatchRunnable(val target: Any, val argument: Any, val kind: Int) : Runnable {

    /**
     * Ignores controller and builds a kind 11 instance, storing service as target and task as
     * argument, so run() just runs task.
     */
    constructor(service: SessionService, controller: ConnectedController, task: Runnable) : this(service, task, 11)

    /**
     * Each branch casts target and argument to the types its kind expects, so a mismatched pair
     * fails with ClassCastException when run, not when built. Any kind other than 0 through 20
     * falls to the last branch and is treated as a UriLoader with a Uri.
     */
    override fun run() {
        when (kind) {

            // Reads the defaults when the task runs, not when it is built, and passes the value
            // straight to the callback.
            0 -> {
                val defaults = target as PreferenceDefaults
                (argument as ValueCallback).accept(defaults.read())
            }

            1 -> {
                val settable = target as C
                val dependent = argument as com.google.common.util.concurrent.v_2
                // Only the type of the object held in settable.a decides whether cancel(false) is
                // called; its return value is ignored.
                if (settable.a is com.google.common.util.concurrent.a_2) {
                    dependent.cancel(false)
                }
            }

            2 -> {
                val worker = target as ConstraintTrackingWorker
                val delegateFuture = argument as com.google.common.util.concurrent.v_2
                // The test of g and the call on h both happen while holding worker.f, so no other
                // holder of that lock can change g between them. Exactly one of the two calls on h
                // runs.
                synchronized(worker.f) {
                    if (worker.g) {
                        val future = worker.h
                        val tag = ConstraintTrackingLog.TAG
                        future.i(androidx.work.l_2())
                    } else {
                        worker.h.k(delegateFuture)
                    }
                }
            }

            3 -> {
                val continuation = target as kotlinx.coroutines.k_2
                val payload = argument as Payload
                continuation.E(payload)
            }

            4 -> {
                val callback = target as FontCallback
                val typeface = argument as Typeface
                // Delivers the typeface on whatever thread runs this Runnable.
                callback.onFontRetrieved(typeface)
            }

            5 -> {
                val messaging = target as FirebaseMessaging
                val source = argument as TaskSource
                val instance = FirebaseMessaging.k
                // Any Exception from messaging.a() goes into source instead of escaping run(), so
                // the task side gets either a result or a failure. Errors are not caught.
                try {
                    source.setResult(messaging.a())
                } catch (e: Exception) {
                    source.setException(e)
                }
            }

            6 -> {
                val supplier = target as ResultSupplier
                val source = argument as TaskSource
                // Same pattern as kind 5: the value from compute(), or the Exception it throws,
                // completes source, so a throwing supplier fails the task rather than the thread
                // running it.
                try {
                    source.setResult(supplier.compute())
                } catch (e: Exception) {
                    source.setException(e)
                }
            }

            7 -> {
                val cache = target as okhttp3.internal.cache.c_2
                val name = argument as String
                val player = cache.b as B_2
                val level = ApiLevel.current
                val collector = player.a.s
                // The event time is read once and used both as the send timestamp and inside the
                // event, so the two always match. name is the only data that varies per call.
                val eventTime = collector.currentEventTime()
                collector.sendEvent(eventTime, 1012, AnalyticsEvent(eventTime, name, 0))
            }

            8 -> {
                val holder = target as MultiTypeHandler
                val event = argument as EventArgs
                val dispatcher = (holder.value as Renderer).eventDispatcher
                // With no handler on the dispatcher the event is dropped without notice. Otherwise
                // delivery moves to the handler's thread through a DispatchTask built with 0.
                val handler = dispatcher.a as Handler?
                if (handler != null) {
                    handler.post(DispatchTask(dispatcher, event, 0));
                }
            }

            9 -> {
                val connection = target as LegacyConnection
                val token = argument as SessionToken
                // The new controller is stored on the connection before any checks, so it stays
                // assigned even if the null check below throws or registration is skipped.
                val controllerCompat = ControllerCompat(connection.context, token)
                connection.controllerCompat = controllerCompat
                val callback = connection.callback
                var handler = connection.owner.handler
                if (callback == null) {
                    throw IllegalArgumentException("callback must not be null")
                }
                // Adding the same callback twice only logs a warning and skips all framework and
                // extra-binder registration.
                if (!(controllerCompat.callbacks as MutableSet<Any>).add(callback)) {
                    Log.w("MediaControllerCompat", "the callback has already been registered")
                } else {
                    // With no owner handler, Handler() binds to the looper of the thread running
                    // this task, so that thread must have a looper or construction throws.
                    if (handler == null) {
                        handler = Handler()
                    }
                    callback.setHandler(handler);
                    val impl = controllerCompat.impl as ControllerImpl
                    val frameworkController = impl.controller
                    val frameworkCallback = callback.frameworkCallback
                    @Suppress("DEPRECATION")
                    frameworkController.registerCallback(frameworkCallback, handler)
                    // Extra-binder state is read and changed under impl.lock. With an extra
                    // binder, the callback is mapped, registered at once and posted message 13.
                    // Without one, it is queued in pendingCallbacks with extraCallback cleared.
                    synchronized(impl.lock) {
                        val extraBinder = impl.sessionToken.getExtraBinder()
                        if (extraBinder != null) {
                            val extraCallback = ExtraCallback(callback)
                            impl.callbackMap.put(callback, extraCallback)
                            callback.extraCallback = extraCallback
                            try {
                                @Suppress("DEPRECATION")
                                extraBinder.registerCallbackListener(extraCallback)
                                callback.postMessage(13, null, null)
                            } catch (e: RemoteException) {
                                Log.e("MediaControllerCompat", "Dead object in registerCallback.", e)
                            }
                        } else {
                            callback.extraCallback = null
                            impl.pendingCallbacks.add(callback)
                        }
                    }
                }
            }

            10 -> {
                val command = target as PendingCommand
                val commandHandler = argument as CommandHandler
                // Cancellation is checked when the task runs, so a command cancelled after posting
                // but before running is skipped.
                if (!command.cancelled)
                    commandHandler.handle(command)
            }

            11 -> {
                val service = target as SessionService
                val task = argument as Runnable
                task.run()
            }

            12 -> {
                val service = target as SessionService
                val update = argument as SessionUpdate
                service.notifySession(null, update)
            }

            13 -> {
                val service = target as SessionService
                val future = argument as C
                // service.snapshot() is taken when the task runs, not when it is built.
                future.k(service.snapshot())
            }

            14 -> {
                val future = target as com.google.common.util.concurrent.v_2
                val receiver = argument as ResultReceiver
                // future.get() blocks the running thread until the future settles. Cancellation
                // maps to result code 1, and execution failure or interruption maps to -1, so
                // receiver.send runs once however the future ends. For example, a failed command
                // sends -1 with that CommandResult's extras.
                val result = try {
                    val value = future.get() as CommandResult
                    Diagnostics.checkNotNull("SessionResult must not be null", value)
                    value
                } catch (e: CancellationException) {
                    Diagnostics.logFailure("MediaSessionLegacyStub", "Custom command cancelled", e)
                    CommandResult(1)
                } catch (e: ExecutionException) {
                    Diagnostics.logFailure("MediaSessionLegacyStub", "Custom command failed", e)
                    CommandResult(-1)
                } catch (e: InterruptedException) {
                    Diagnostics.logFailure("MediaSessionLegacyStub", "Custom command failed", e)
                    CommandResult(-1)
                };
                receiver.send(result.resultCode, result.extras)
            }

            15 -> {
                val service = target as SessionService
                val intent = argument as Intent
                // With no current controller, a ConnectedController is built from the package of
                // the intent's component, or from the fixed package string when the intent has
                // none; its other arguments are fixed values.
                var controller = service.currentController()
                if (controller == null) {
                    val component = intent.component
                    val packageName = component?.packageName ?: "androidx.media3.session.MediaSessionService"
                    controller = ConnectedController(RemoteUser(packageName, -1, -1), 1005001300, 7, false, null, Bundle.EMPTY)
                }
                // A false return only logs; nothing else reacts.
                if (!service.handleMediaButton(controller, intent))
                    Diagnostics.logMessage("MSessionService", "Ignored unrecognized media button intent.")
            }

            16 -> {
                val registry = target as ControllerRegistry
                val request = argument as ControllerRequest
                // Removing the entry first means a second run for the same request finds no future
                // and only clears the connection.
                val future = registry.pendingFutures.remove(request) as com.google.common.util.concurrent.v_2?
                if (future != null) {
                    // When cancel(false) returns false, the outcome is read through B_2.g and the
                    // controller is released. A CancellationException or ExecutionException from
                    // that read logs and returns early.
                    if (!future.cancel(false)) {
                        val controller = try {
                            com.google.common.util.concurrent.B_2.g(future) as SessionController
                        } catch (e: CancellationException) {
                            Diagnostics.logFailure("MediaController", "MediaController future failed (so we couldn't release it)", e)
                            request.owner.connection = null
                            return
                        } catch (e: ExecutionException) {
                            Diagnostics.logFailure("MediaController", "MediaController future failed (so we couldn't release it)", e)
                            request.owner.connection = null
                            return
                        }
                        controller.release()
                    }
                }
                // Every path, including both early returns, clears owner.connection.
                request.owner.connection = null
            }

            17 -> {
                val stub = target as SessionStub
                val binder = argument as ControllerBinder
                val manager = stub.connectedControllers
                // An unknown binder yields null and nothing is removed, so running this twice for
                // one binder removes the controller at most once.
                val controller = manager.controllerFor(binder.asBinder())
                if (controller != null)
                    manager.removeController(controller)
            }

            18 -> {
                val stub = target as SessionStub
                val controller = argument as ConnectedController
                stub.connectedControllers.handleController(controller)
            }

            19 -> {
                val reference = target as SessionReference
                val format = argument as TrackFormat

                val manager = reference.manager
                // A session is acquired only while prepareCount is nonzero and the reference is
                // not released; otherwise session and references stay unchanged.
                if (manager.prepareCount != 0 && !reference.released) {
                    val looper = manager.looper
                    reference.session = manager.acquire(looper, reference.events, format, false)
                    manager.references.add(reference)
                }
            }

            20 -> {
                val service = target as JobInfoSchedulerService
                val parameters = argument as JobParameters
                val schedulerValue = JobInfoSchedulerService.a
                // false is the wantsReschedule argument of JobService.jobFinished, so the job is
                // reported as done without asking to be rescheduled.
                service.jobFinished(parameters, false)
            }

            else -> {
                val loader = target as UriLoader
                val uri = argument as Uri
                // pending is cleared before handleUri, so it is already false while the URI is
                // handled and stays false if handleUri throws.
                loader.pending = false
                loader.handleUri(uri)
            }

        }
    }

}
