/*
 * Lays out the scaffold's content slot as a row: on wide screens a navigation rail first, then a
 * column holding the navigation graph with the mini audio player beneath it. The showsRail flag
 * that empties BottomBarContentLambda's slot decides whether rail and mini player appear here, so
 * exactly one layout shows them. Composing the column also registers the new-intent listener and
 * starts deep-link handling.
 */
package ch.srf.meteo

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.navigation.NavController
import ch.srf.android.audioplayer.compose.MiniAudioPlayer
import ch.srf.android.push.PushPermissionsState
import ch.srf.meteo.navigation.MeteoNavigationRail
import ch.srf.meteo.navigation.MeteoNavGraph
import kotlinx.coroutines.CoroutineScope

/**
 * Composes the content slot of the main scaffold: the navigation graph, and when
 * [showsRail] is set (wide screens) also the navigation rail and the mini audio player beside it.
 */
internal class ScaffoldBodyLambda(
    private val activity: MainActivity,
    private val navController: NavController,
    private val coroutineScope: CoroutineScope,
    private val showsRail: Boolean,
    private val deepLinkUri: Uri?,
) {
    @Composable
    operator fun invoke(
        contentPadding: PaddingValues,
        pushPermissionsState: PushPermissionsState,
    ) {
        // The scaffold's padding is applied first; with the rail, horizontal display-cutout insets
        // are added so the rail is not drawn under a side cutout.
        var rowModifier = Modifier.padding(contentPadding)
        if (showsRail) {
            rowModifier = rowModifier.windowInsetsPadding(
                WindowInsets.displayCutout.only(WindowInsetsSides.Horizontal),
            )
        }

        Row(rowModifier.fillMaxSize()) {
            if (showsRail) {
                MeteoNavigationRail(
                    navController,
                    activity.trackingService,
                    activity.mainViewModel::reselectedBottomNavTab,
                )
            }

            Column(Modifier.fillMaxSize()) {
                // weight(1f) gives the graph all the height the mini player leaves, and
                // clipToBounds keeps graph content from drawing over the player below.
                MeteoNavGraph(
                    Modifier.weight(1f).fillMaxSize().clipToBounds(),
                    activity.mainViewModel,
                    pushPermissionsState,
                    activity,
                    { MainActivityTask(activity, 1).invoke() },
                    { MainActivityTask(activity, 2).invoke() },
                    { clientId -> MainActivityAction(coroutineScope, activity).invoke(clientId) },
                )

                activity.listenForNewIntents(MainActivityAction(activity, navController, 1))

                // Keyed on navController, so the deep link is handled when this body first
                // composes and again only if a different controller arrives; recomposition alone
                // does not repeat it.
                LaunchedEffect(navController) {
                    activity.handleDeepLink(deepLinkUri, navController)
                }

                // Placed after the weighted graph, so it keeps its own height at the bottom of the
                // column.
                if (showsRail) {
                    MiniAudioPlayer(
                        collectAudioPlayerUiState(activity.mainViewModel),
                        activity.mainViewModel::showAudioPlayer,
                    )
                }
            }
        }
    }
}
