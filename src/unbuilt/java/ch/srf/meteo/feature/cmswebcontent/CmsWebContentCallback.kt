/*
 * Single function object that stands in for several different lambdas, chosen by kind, with owner,
 * state and the invoked value cast to the types that branch expects. Kinds 0 and 1 push a new
 * authentication item list into a view model from a coroutine. Kinds 2 and 3 open an Srf URN in
 * the web view with the variant and pull-to-refresh flag of CMS content, read either directly or
 * from a Compose State. Any other kind clears playback for a Play URN. The caller must pair each
 * kind with matching owner and state objects.
 */
package ch.srf.meteo.feature.cmswebcontent

import androidx.compose.runtime.State
import androidx.navigation.NavController
import ch.srf.android.media.urn
import ch.srf.android.network.PlayContentType
import ch.srf.android.network.UrnResource
import ch.srf.android.network.playContentType
import ch.srf.android.player.PillarboxPlayerState
import ch.srf.meteo.navigation.navigateToWebView
import ch.alririo.pillarbox.player.session.PillarboxMediaController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Callback shared by the CMS web content screens; [kind] selects what [owner] and [state] hold.
 */
class CmsWebContentCallback(
    val owner: Any?,
    val state: Any?,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val coroutineScope = owner as CoroutineScope
                val viewModel = state as CmsWebContentByWeblinkViewModel
                val list = value as List<MeteoAuthenticationItem>
                // The update runs in the owner's scope, so invoke returns before it completes.
                coroutineScope.launch { viewModel.updateAuthenticationItems(list) }
            }

            1 -> {
                val coroutineScope = owner as CoroutineScope
                val viewModel = state as CmsWebContentViewModel2
                val list = value as List<MeteoAuthenticationItem>
                coroutineScope.launch { viewModel.updateAuthenticationItems(list) }
            }

            2 -> {
                val navController = owner as NavController
                val content = state as CmsContent
                navigateToWebView(
                    navController,
                    value as UrnResource.Srf,
                    null,
                    VariantOf(content.webViewResource),
                    content.isPullToRefreshEnabled,
                )
            }

            3 -> {
                val navController = owner as NavController
                // The state is read when the callback fires, so navigation uses the content held
                // at that moment, whereas kind 2 uses the content captured at construction.
                val mutableState = state as State<CmsContentState>
                navigateToWebView(
                    navController,
                    value as UrnResource.Srf,
                    null,
                    VariantOf(mutableState.value.webViewResource),
                    mutableState.value.isPullToRefreshEnabled,
                )
            }

            else -> {
                // The owner may be null, in which case the audio branch does nothing.
                val player = owner as PillarboxMediaController?
                val pillarboxPlayerState = state as PillarboxPlayerState
                val urn = value as UrnResource.Play
                // Audio URNs always clear the controller's items, while other URNs clear the
                // player state only when they match its current item, so dismissing a video that
                // is not playing leaves playback alone.
                if (urn.playContentType == PlayContentType.AUDIO) {
                    player?.clearMediaItems()
                } else {
                    if (urn == pillarboxPlayerState.currentMediaItem?.urn) {
                        pillarboxPlayerState.clearMediaItems()
                    }
                }
            }
        }
    }
}
