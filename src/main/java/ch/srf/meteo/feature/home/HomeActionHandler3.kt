/*
 * Dispatches home screen callbacks through one function object whose integer kind picks the
 * behaviour: 0 handles an onboarding call to action, 1 starts or toggles an audio teaser in the
 * media controller, 2 closes an info alert, and any other kind fills a lazy list with pager
 * indicators. The two captured values are held untyped and cast back on each call, so the caller
 * must pass the pair that matches the kind or a cast throws.
 */
package ch.srf.meteo.feature.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import ch.srf.android.data.source.config.InfoAlert
import ch.srf.android.teaser.model.Teaser
import ch.srf.meteo.feature.welcomeonboarding.OnboardingId
import ch.srf.meteo.navigation.HomePageSettingsRoute
import ch.srf.meteo.navigation.MoreItem
import ch.srf.meteo.navigation.navigateToTab
import ch.alririo.pillarbox.player.session.PillarboxMediaController

/** Handles home screen callbacks; kind selects the callback and how the captured values are used. */
internal class HomeActionHandler3(
    private val second: Any,
    private val first: Any,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * The primary constructor takes the player state first, so it lands in second and the view
     * model in first.
     */
    constructor(
        viewModel: HomeViewModel,
        playerState: State<PillarboxMediaController?>,
    ) : this(playerState, viewModel, 1)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val viewModel = first as HomeViewModel
                val navController = second as NavController
                val clickedId = value as OnboardingId
                when (clickedId) {
                    // The tab switch runs before navigate, so the settings route is pushed after
                    // the More tab is selected.
                    OnboardingId.HOME_SETTING -> {
                        navController.navigateToTab(MoreItem.INSTANCE)
                        navController.navigate(HomePageSettingsRoute.INSTANCE)
                    }

                    OnboardingId.LOCATION_PUSHES -> {
                        viewModel.enableLocationPushOnboarding()
                    }

                    OnboardingId.FAVORITES_ON_MAPS -> viewModel.dismissOnboarding(clickedId)
                }
                // Runs after whichever branch matched, so every clicked id ends dismissed.
                viewModel.dismissOnboarding(clickedId)
            }

            1 -> {
                val viewModel = first as HomeViewModel
                @Suppress("UNCHECKED_CAST")
                val playerState = second as State<PillarboxMediaController?>
                val selectedTeaser = value as Teaser.Audio
                // True when the controller's current item id equals the teaser URN as a string,
                // playing or not; a null controller makes it false, and the safe calls in the else
                // branch then do nothing.
                val isSame =
                    playerState.value?.takeIf { it.isPlaying }?.currentMediaItem?.mediaId == selectedTeaser.urn.toString() ||
                            playerState.value?.currentMediaItem?.mediaId == selectedTeaser.urn.toString()
                // Tapping the same item toggles play and pause; a different item replaces the
                // current one and starts it.
                if (isSame) {
                    playerState.value?.let { player ->
                        if (player.isPlaying)
                            player.pause()
                        else
                            player.play()
                    }
                } else {
                    playerState.value?.setMediaItem(selectedTeaser.toMediaItem(viewModel.srfEnvironment))
                    playerState.value?.play()
                }
            }

            2 -> {
                val viewModel = first as HomeViewModel
                @Suppress("UNCHECKED_CAST")
                val exitApp = second as () -> Unit
                val infoAlert = value as InfoAlert
                // An alert that quits the app calls the exit callback and leaves the alert state
                // as is; otherwise setting the state to null closes it.
                if (infoAlert.quitsApp) {
                    exitApp()
                } else {
                    viewModel.infoAlert.value = null
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val pageClickAction = first as (Int) -> Unit
                val pagerState = second as PagerState
                val listScope = value as LazyListScope
                // One indicator per page, index 0 to pageCount minus 1, each forwarding clicks to
                // the captured page click action.
                listScope.items(pagerState.pageCount) { index ->
                    PagerIndicatorItem(
                        pagerState = pagerState,
                        index = index,
                        onPageClick = pageClickAction,
                    )
                }
            }
        }
    }
}
