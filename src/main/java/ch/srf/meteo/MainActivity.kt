package ch.srf.meteo

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.currentComposer
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.navigation.NavController
import ch.alririo.pillarbox.player.PillarboxExoPlayer
import ch.srf.android.network.NetworkListener
import ch.srf.android.tracking.service.TrackingService
import ch.srf.android.util.shareUri

/**
 * The launcher activity: it sets the main content and routes the links of its launch and new
 * intents into the navigation graph.
 */
class MainActivity : HiltComponentActivity() {

    /** Set by the DI component before onCreate (the activity's members injection). */
    lateinit var trackingService: TrackingService

    /** Provided to the content as its exception reporter. */
    lateinit var exceptionReporter: NetworkListener

    /** The app's shared video player; the standard-screen navigation clears its items. */
    lateinit var videoPlayer: Player

    val mainViewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The members the DI component injects into the activity before it is created.
        val appComponent = activityComponent.applicationComponent
        trackingService = appComponent.trackingServiceProvider.get()
        exceptionReporter = appComponent.networkClientProvider.get()
        videoPlayer = appComponent.videoPlayerProvider.get()
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The launch link is handed to the graph once by handleDeepLink; it is taken off the
        // intent so that the navigation host does not handle it a second time.
        val deepLinkUri = intent.data
        intent.data = null
        setContent {
            MainActivityContent(this, deepLinkUri).invoke(currentComposer, 0)
        }
    }

    /**
     * Hands the data Uri of each new intent to [listener] while this is in the composition.
     */
    @Composable
    fun listenForNewIntents(listener: (Any?) -> Any?) {
        DisposableEffect(listener) {
            MainActivityAction(this@MainActivity, listener, 2).invoke(this) as DisposableEffectResult
        }
    }

    /** Opens the launch link, if any. */
    fun handleDeepLink(uri: Uri?, navController: NavController) {
        uri?.let { handleUri(it, navController) }
    }

    /** Opens the screen the graph declares for [uri]; a link the graph doesn't declare is ignored. */
    fun handleUri(uri: Uri, navController: NavController) {
        if (navController.graph.hasDeepLink(uri)) {
            navController.navigate(uri)
        }
    }

    /** Shares the media item chosen in the audio player. */
    suspend fun handleResource(resource: MediaItem, context: Context) {
        val uri = resource.requestMetadata.mediaUri ?: resource.localConfiguration?.uri ?: return
        context.shareUri(uri)
    }
}
