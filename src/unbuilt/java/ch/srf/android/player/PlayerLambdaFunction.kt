package ch.srf.android.player

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.media3.common.MediaItem
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import androidx.navigation.get
import androidx.navigation.navDeepLink
import ch.srf.android.media.isAudio
import ch.srf.android.push.PushPermissionsState
import ch.srf.meteo.MainViewModel
import ch.srf.meteo.navigation.AboutUsDestination
import ch.srf.meteo.navigation.AnimationSettingsDestination
import ch.srf.meteo.navigation.CmsWebContentScreen
import ch.srf.meteo.navigation.DarkModeSettingsRoute
import ch.srf.meteo.navigation.FavoritesSettingsRoute
import ch.srf.meteo.navigation.HomePageSettingsRoute
import ch.srf.meteo.navigation.animationSettingsContent
import ch.srf.meteo.navigation.darkModeSettingsContent
import ch.srf.meteo.navigation.favoritesSettingsContent
import ch.srf.meteo.navigation.homePageSettingsContent
import ch.srf.meteo.navigation.pushLocationSettingsContent
import ch.srf.meteo.navigation.pushSettingsContent
import ch.srf.meteo.navigation.MoreRoute
import ch.srf.meteo.navigation.NavRouteContent
import ch.srf.meteo.navigation.NavScreenContent
import ch.srf.meteo.navigation.PushLocationSettings
import ch.srf.meteo.navigation.PushSettingsRoute
import ch.alririo.pillarbox.player.session.PillarboxMediaController
import ch.alririo.pillarbox.ui.SmoothProgressTrackerState
import kotlin.time.Duration.Companion.milliseconds

/**
 * One callable serves several call sites. switching_field picks the branch and decides how first
 * to fourth and the argument p1 are cast, so a wrong pairing fails with ClassCastException only
 * when invoked.
 */
class PlayerLambdaFunction(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val switching_field: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (switching_field) {
        // Branch 0 forwards the new slider value, a Float, together with the captured slider and
        // player state holders.
        0 -> playerSliderValueChange(first as SmoothProgressTrackerState, second as MutableState<Float>, third as PlayerState, fourth as MutableState<Float?>, p1 as Float)
        1 -> {
            val sessionPlayer = first as PillarboxMediaController?
            val playerState = second as PillarboxPlayerState
            val sourceState = third as State<Boolean>
            val targetState = fourth as MutableState<Boolean>
            val mediaItem = p1 as MediaItem
            // Audio items go to the session player and start playing at once. When that player is
            // null the audio item is dropped. Other items are loaded into the player state, and
            // targetState then copies sourceState's current value.
            if (mediaItem.isAudio) {
                sessionPlayer?.setMediaItem(mediaItem)
                sessionPlayer?.play()
            } else {
                playerState.setMediaItem(mediaItem)
                targetState.value = sourceState.value
            }
            Unit
        }
        else -> {
            val viewModel = first as MainViewModel
            val activity = second as Activity
            val pushPermissionsState = third as PushPermissionsState
            val onFragmentFinish = fourth as Function1<*, *>
            val navGraphBuilder = p1 as NavGraphBuilder

            // Each destination is keyed by its route class with an empty type map and built on the
            // ComposeNavigator taken from the builder's provider.
            val moreContent = composableLambdaInstance(-345558065, true, NavScreenContent(viewModel, activity, 1))
            navGraphBuilder.destination(
                ComposeNavigatorDestinationBuilder(
                    navGraphBuilder.provider[ComposeNavigator::class],
                    MoreRoute::class,
                    emptyMap(),
                    moreContent,
                ),
            )
            navGraphBuilder.destination(
                ComposeNavigatorDestinationBuilder(
                    navGraphBuilder.provider[ComposeNavigator::class],
                    AnimationSettingsDestination::class,
                    emptyMap(),
                    animationSettingsContent,
                ),
            )
            navGraphBuilder.destination(
                ComposeNavigatorDestinationBuilder(
                    navGraphBuilder.provider[ComposeNavigator::class],
                    DarkModeSettingsRoute::class,
                    emptyMap(),
                    darkModeSettingsContent,
                ),
            )
            navGraphBuilder.destination(
                ComposeNavigatorDestinationBuilder(
                    navGraphBuilder.provider[ComposeNavigator::class],
                    FavoritesSettingsRoute::class,
                    emptyMap(),
                    favoritesSettingsContent,
                ),
            )
            navGraphBuilder.destination(
                ComposeNavigatorDestinationBuilder(
                    navGraphBuilder.provider[ComposeNavigator::class],
                    HomePageSettingsRoute::class,
                    emptyMap(),
                    homePageSettingsContent,
                ),
            )
            // Only the push settings destination receives pushPermissionsState.
            val pushSettingsContent = pushSettingsContent(pushPermissionsState)
            navGraphBuilder.destination(
                ComposeNavigatorDestinationBuilder(
                    navGraphBuilder.provider[ComposeNavigator::class],
                    PushSettingsRoute::class,
                    emptyMap(),
                    pushSettingsContent,
                ),
            )
            navGraphBuilder.destination(
                ComposeNavigatorDestinationBuilder(
                    navGraphBuilder.provider[ComposeNavigator::class],
                    PushLocationSettings::class,
                    emptyMap(),
                    pushLocationSettingsContent,
                ),
            )
            val cmsWebContent = composableLambdaInstance(1715491084, true, NavRouteContent(viewModel, onFragmentFinish, 5))
            navGraphBuilder.destination(
                ComposeNavigatorDestinationBuilder(
                    navGraphBuilder.provider[ComposeNavigator::class],
                    CmsWebContentScreen::class,
                    emptyMap(),
                    cmsWebContent,
                ),
            )
            // The {host} placeholder lets the host prefix vary, so links to this path on any
            // matching host open About Us.
            val aboutUsDeepLinks = listOf(navDeepLink { uriPattern = "https://{host}.broadcaster.example/meteo/ueber-uns" })
            val aboutUsContent = composableLambdaInstance(296167053, true, NavRouteContent(viewModel, onFragmentFinish, 6))
            val aboutUsDestination = ComposeNavigatorDestinationBuilder(
                navGraphBuilder.provider[ComposeNavigator::class],
                AboutUsDestination::class,
                emptyMap(),
                aboutUsContent,
            )
            // Deep links must be attached before destination() builds the entry. Links added to
            // the builder afterwards would not reach the graph.
            for (deepLink in aboutUsDeepLinks) {
                aboutUsDestination.deepLink(deepLink)
            }
            navGraphBuilder.destination(aboutUsDestination)
            Unit
        }
    }
}

/**
 * PlayerSlider's value change (written from its caller, branch 0): the thumb and the dragged value
 * follow the new value, the player scrubs, and the smooth tracker seeks to it.
 */
private fun playerSliderValueChange(
    tracker: SmoothProgressTrackerState,
    sliderValue: MutableState<Float>,
    state: PlayerState,
    draggedValue: MutableState<Float?>,
    value: Float,
) {
    sliderValue.value = value
    draggedValue.value = value
    state.setIsScrubbingActive(true)
    tracker.onChanged(value.toLong().milliseconds)
}
