package ch.srf.meteo

import com.google.android.play.core.review.ReviewManagerFactory

class MainActivityTask(
    val activity: MainActivity,
    val kind: Int,
) : () -> Any? {
    /**
     * kind 0 clears the player, 1 asks for an in-app review, and any other value closes the app.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                activity.videoPlayer.clearMediaItems()
            }
            1 -> {
                // The review service is the Play in-app review library. The application context is
                // preferred so the service does not hold the activity.
                val manager = ReviewManagerFactory.create(activity.applicationContext ?: activity)
                val reviewFlowTask = manager.requestReviewFlow()
                // This callback runs on both the failure path and the success path; only a
                // successful request shows the review flow.
                reviewFlowTask.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        manager.launchReviewFlow(activity, task.result)
                    }
                }
            }
            else -> {
                // Close app & clear from recent tasks
                activity.finishAndRemoveTask()
            }
        }
        return Unit
    }
}
