package ch.srf.meteo

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import ch.srf.android.audioplayer.compose.MaxiAudioPlayer
import ch.srf.android.push.Connect
import ch.srf.android.push.PushPermissionsState
import ch.srf.android.push.rememberPushPermissionState
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.meteo.navigation.LocalNavController
import ch.alririo.pillarbox.player.session.PillarboxMediaController
import kotlinx.coroutines.CoroutineScope
import media.LocalMediaSession
import ch.srf.android.webview.LocalNetworkListener

/**
 * Composes the main UI for [MainActivity].
 *
 * [setMainContent] connects the push permission state and, once a media session is available,
 * provides the composition locals for the content composed by [invoke].
 */
internal class MainContentLambda(
    private val activity: MainActivity,
    private val mediaSessionState: State<PillarboxMediaController?>,
    private val navController: NavController,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val showsRail: Boolean,
    private val deepLinkUri: Uri?,
) {
    /** The content MainActivityContent hands to the theme. */
    val content: @Composable () -> Unit = { setMainContent() }

    /**
     * Sets the root Compose content of the activity. Nothing below the push permission
     * connection is composed while no media session is available.
     */
    @Composable
    fun setMainContent() {
        val pushPermissionsState = rememberPushPermissionState()
        activity.mainViewModel.pushPermission.Connect(pushPermissionsState)
        // Reading the state's value here makes this composable recompose once a session is set;
        // until then only the permission connection above is composed.
        val session = mediaSessionState.value
        if (session != null) {
            // The locals are provided around the whole scaffold, so the bottom bar, body, sheet
            // and players can all read the session, navigation, tracking and reporter.
            CompositionLocalProvider(
                LocalMediaSession provides session,
                LocalNavController provides navController,
                LocalTrackingService provides activity.trackingService,
                LocalNetworkListener provides activity.exceptionReporter,
            ) {
                // A new instance with the same arguments is created on each recomposition; it only
                // carries the arguments into the call below.
                MainContentLambda(
                    activity, mediaSessionState, navController, coroutineScope, context, showsRail, deepLinkUri,
                ).invoke(pushPermissionsState)
            }
        }
    }

    /**
     * Composes the scaffold, the bottom sheet and the maxi audio player.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(pushPermissionsState: PushPermissionsState) {
        // With zero content insets, the padding passed to the body covers only the bottom bar
        // slot, not the system bars.
        Scaffold(
            bottomBar = {
                BottomBarContentLambda(activity, navController, coroutineScope, showsRail).invoke()
            },
            containerColor = Color.Black,
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
        ) { paddingValues ->
            ScaffoldBodyLambda(activity, navController, coroutineScope, showsRail, deepLinkUri)
                .invoke(paddingValues, pushPermissionsState)
        }
        // The main sheet (MainViewModel.isSheetVisible, its content) waits in
        // src/unbuilt/java/ch/srf/meteo/MainContentSheetWaiting.kt.
        // Unlike the sheet flag above, this flag is collected only while the lifecycle is at least
        // started.
        val isMaxiPlayerVisible by activity.mainViewModel.isMaxiPlayerVisible.collectAsStateWithLifecycle()
        if (isMaxiPlayerVisible) {
            // Player options are collected only while the maxi player is shown. Dismissing it
            // calls hideAudioPlayer.
            MaxiAudioPlayer(
                collectAudioPlayerUiState(activity.mainViewModel),
                activity.mainViewModel.commonPreferences,
                activity.mainViewModel.audioPlayerOptions.collectAsStateWithLifecycle().value,
                ResourceActionHandler(coroutineScope, activity, context),
                activity.mainViewModel::hideAudioPlayer,
            )
        }
    }
}
