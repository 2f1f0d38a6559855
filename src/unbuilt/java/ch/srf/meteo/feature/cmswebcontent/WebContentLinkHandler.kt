/*
 * Handles links opened from web content and provides the top bar slot for that content. The first
 * two handlers open the link's destination through the context and then let their view model log
 * the event with its URL. The third clears the player's media items before delegating to another
 * handler. The slot passes the current page metadata into a caller-supplied top bar.
 */
package ch.srf.meteo.feature.cmswebcontent

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import ch.srf.android.player.PillarboxPlayerState
import ch.srf.android.webview.WebViewEvent
import ch.srf.android.webview.openDestination
import java.net.URL

internal class WebContentLinkHandler(
    private val context: Context,
    private val viewModel: CmsWebContentByWeblinkViewModel,
) : (WebViewEvent.OpenLink, URL) -> Unit {
    override fun invoke(link: WebViewEvent.OpenLink, url: URL) {
        openDestination(context, link.destination)
        viewModel.logOpenLinkEvent(link, url)
    }
}

internal class WebContentLinkHandler2(
    private val context: Context,
    private val viewModel: CmsWebContentViewModel,
) : (WebViewEvent.OpenLink, URL) -> Unit {
    override fun invoke(link: WebViewEvent.OpenLink, url: URL) {
        openDestination(context, link.destination)
        viewModel.logOpenLinkEvent(link, url)
    }
}

@Composable
internal fun WebContentTopBarSlot(
    topBar: @Composable (WebViewEvent.PageMetaData?) -> Unit,
    pageMetaData: State<WebViewEvent.PageMetaData?>,
) {
    // Reading value here makes this slot recompose whenever the page metadata changes.
    topBar(pageMetaData.value)
}

internal class WebContentLinkHandler3(
    private val pillarboxPlayerState: PillarboxPlayerState,
    private val handleLink: (WebViewEvent.OpenLink, URL) -> Unit,
) : (WebViewEvent.OpenLink, URL) -> Unit {
    override fun invoke(link: WebViewEvent.OpenLink, url: URL) {
        pillarboxPlayerState.clearMediaItems()
        handleLink(link, url)
    }
}
