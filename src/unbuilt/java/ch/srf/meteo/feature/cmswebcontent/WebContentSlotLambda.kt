/*
 * Builds the top bar for CMS web content. UpTopBar gets the content slot for the given source with
 * no feedback handler, plus an action area with a share button. The button appears only when the
 * page metadata has a URL-like value. Its click handler is a ShareClickAction that receives that
 * URL along with the scope, context and tracking service.
 */
package ch.srf.meteo.feature.cmswebcontent

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import ch.srf.android.tracking.service.TrackingService
import ch.srf.android.webview.WebViewEvent
import ch.srf.meteo.feature.common.scaffold.UpTopBar
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun WebContentSlotLambda(
    metaData: WebViewEvent.PageMetaData?,
    uiState: WebContentSource,
    coroutineScope: CoroutineScope,
    context: Context,
    trackingService: TrackingService,
) {
    UpTopBar(
        content = {
            CmsWebContentSlot(
                uiState = uiState,
                onFeedbackClick = null,
            )
        },
        action = {
            // The share button is only shown once the page has a shareable URL
            metaData?.urlLike?.let { shareUrl ->
                val shareClickAction = remember { mutableLongStateOf(0L) }
                IconButton(
                    onClick = ShareClickAction(
                        shareClickAction = shareClickAction,
                        coroutineScope = coroutineScope,
                        context = context,
                        shareUrl = shareUrl,
                        trackingService = trackingService,
                    ),
                    content = { Icon(Icons.Filled.Share, contentDescription = null) },
                )
            }
        },
    )
}
