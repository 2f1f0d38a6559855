package ch.srf.meteo

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import ch.srf.android.audioplayer.compose.MiniAudioPlayer
import ch.srf.meteo.navigation.MeteoBottomBar
import kotlinx.coroutines.CoroutineScope

/**
 * Composes the bottom bar slot of the main scaffold: the mini audio player above the
 * bottom navigation. Nothing is shown when [showsRail] is set (wide screens: the body shows the rail).
 */
internal class BottomBarContentLambda(
    private val activity: MainActivity,
    private val navController: NavController,
    private val coroutineScope: CoroutineScope,
    private val showsRail: Boolean,
) {
    @Composable
    operator fun invoke() {
        // On wide screens the slot stays empty; the body then shows the navigation rail and the
        // mini player instead, so the two layouts never appear together.
        if (showsRail) return
        Column {
            val mainViewModel = activity.mainViewModel
            // Column order places the mini player above the navigation bar.
            MiniAudioPlayer(collectAudioPlayerUiState(activity.mainViewModel), mainViewModel::showAudioPlayer)
            MeteoBottomBar(
                navController as NavHostController,
                activity.mainViewModel::reselectedBottomNavTab,
                // Nothing waits for the bottom bar to start.
                null,
            )
        }
    }
}
