package ch.srf.meteo

import android.content.Context
import android.util.Log
import async.PairAction
import binding.BoundServiceClient
import com.google.android.gms.common.api.Status
import com.google.android.play.core.review.ReviewException
import completion.TaskCallback
import java.util.Locale
import java.util.Objects
import review.InAppReviewManager
import review.ReviewService
import review.ServiceRequest
import reviewerrors.ReviewErrorCodes
import support.ContextAction
import tasks.CompletionSource
import tasks.PendingTask

class MainActivityTask(
    val activity: MainActivity,
    val kind: Int,
) : () -> Any? {
    /**
     * kind 0 clears the player, 1 asks for an in-app review, and any other value closes the app.
     */
    override fun invoke(): Any? {
        val mainActivity: MainActivity = activity
        val context: Context = mainActivity
        when (kind) {
            0 -> {
                mainActivity.videoPlayer.clearMediaItems()
            }
            1 -> {
                val contextAction = ContextAction(context, 29)
                val applicationContext = context.applicationContext
                // The application context is preferred so the service does not hold the activity;
                // the activity is used only if it is null.
                val serviceContext = applicationContext ?: context
                val reviewService = ReviewService(serviceContext)
                val manager = InAppReviewManager(reviewService)
                val service = manager.service
                val logger = ReviewService.logger
                logger.a("requestInAppReview (%s)", *arrayOf<Any?>(service.packageName))
                val reviewFlowTask: PendingTask
                // Without a connection the task fails at once with status -1. If -1 has no message
                // entry, the text is "Review Error(-1): ".
                if (service.connection == null) {
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e(
                            "PlayCore",
                            com.google.gson.internal.b_2.b(
                                logger.a,
                                "Play Store app is either not installed or not the official version",
                                *arrayOf<Any?>()
                            )
                        )
                    }
                    val errorMessages: HashMap<Int, String> = ReviewErrorCodes.messages
                    val message = String.format(
                        Locale.getDefault(), "Review Error(%d): %s", -1,
                        if (!errorMessages.containsKey(-1)) ""
                        else errorMessages.get(-1) +
                            " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" +
                            ReviewErrorCodes.names.get(-1) + ")"
                    )
                    val status = Status(-1, message, null, null)
                    reviewFlowTask = com.facebook.appevents.ml.f_2.r(ReviewException(status))
                } else {
                    val source = CompletionSource()
                    val connection: BoundServiceClient = service.connection
                    val request = ServiceRequest(service, source, source, 0)
                    // The source is recorded as pending before the connect request is posted. The
                    // listener removes it once its task completes, however it ends.
                    synchronized(connection.lock) {
                        connection.pendingSources.add(source)
                        val sourceTask = source.task
                        // Drops the source from the pending list once its task completes.
                        val removal = PairAction()
                        removal.first = connection
                        removal.second = source
                        sourceTask.addOnCompleteListener(removal)
                    }
                    synchronized(connection.lock) {
                        // The count goes up on every request; a value above 0 only means a
                        // connection is already in use and is just logged.
                        if (connection.connectionCount.getAndIncrement() > 0) {
                            val connectionLogger = connection.logger
                            Objects.requireNonNull(connectionLogger)
                            if (Log.isLoggable("PlayCore", 3)) {
                                Log.d(
                                    "PlayCore",
                                    com.google.gson.internal.b_2.b(
                                        connectionLogger.a,
                                        "Already connected to the service.",
                                        *arrayOf<Any?>()
                                    )
                                )
                            }
                        }
                    }
                    val connectRequest = ServiceRequest(connection, source, request, 1)
                    // The work runs on the connection's handler, so reviewFlowTask completes
                    // later.
                    connection.getHandler().post(connectRequest)
                    reviewFlowTask = source.task
                }
                // This callback runs on both the failure path and the success path.
                reviewFlowTask.addOnCompleteListener(TaskCallback(manager, contextAction, 10))
            }
            else -> {
                // Close app & clear from recent tasks
                mainActivity.finishAndRemoveTask()
            }
        }
        return Unit
    }
}
