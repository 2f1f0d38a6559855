/*
 * Prompts for a rating only if the view model allows it, then launches the Play review flow once
 * its request succeeds.
 */
package ch.srf.meteo.feature.localforecast

import com.google.android.play.core.review.ReviewManagerFactory

internal suspend fun LocalForecastFragment.showInAppRating(viewModel: LocalForecastViewModel) {
    if (!viewModel.showInAppRatingOnClose()) return

    // Throws if the fragment is no longer attached to an activity.
    val activity = requireActivity()

    val manager = ReviewManagerFactory.create(activity)

    manager.requestReviewFlow().addOnCompleteListener { request ->
        if (request.isSuccessful) {
            manager.launchReviewFlow(activity, request.result)
        }
    }
}
