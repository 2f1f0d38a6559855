/*
 * Builds the player's top bar. It has a close button at the start, the current item's title, and a
 * trailing group of picture-in-picture, share and cast buttons. TopControls reads PlayerState for
 * the title, the scrubbing flag and the error, and every trailing button is left out while
 * state.error is non-null. A null callback means its button is not drawn. The cast button needs a
 * cast context obtained with the current network listener, and opening or closing its route dialog
 * is reported back through state.onControlsInteracted.
 */
package ch.srf.android.player

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector
import ch.srf.android.player.ext.getCastContextOrNull
import ch.alririo.androidx.mediarouter.compose.DialogType
import ch.alririo.androidx.mediarouter.compose.MediaRouteButton
import com.google.android.gms.cast.framework.CastButtonFactory
import ch.srf.android.webview.LocalNetworkListener

/**
 * Hosts the View-based MediaRouteButton inside Compose, and CastButtonFactory wires it to the Cast
 * framework so its route list follows the Cast setup.
 */
@Composable
fun CastButton() {
    AndroidView(
        factory = { context: Context ->
            androidx.mediarouter.app.MediaRouteButton(context).apply {
                CastButtonFactory.setUpMediaRouteButton(this.context, this)
            }
        },
    )
}

/**
 * The state parameter falls back to LocalPlayerState and the close button to the Cross appearance,
 * while leaving onShareClicked or onPictureInPictureClicked null removes that button.
 */
@Composable
fun TopControls(
    modifier: Modifier = Modifier,
    state: PlayerState = LocalPlayerState.current,
    showTitle: Boolean = true,
    onCloseClicked: () -> Unit,
    appearance: PlayerCloseButtonAppearance = PlayerCloseButtonAppearance.Cross,
    onShareClicked: (() -> Unit)? = null,
    onPictureInPictureClicked: (() -> Unit)? = null,
    castingState: CastingState? = null,
) {
    // SpaceBetween keeps the close button at the start and the trailing group at the end, even
    // when no title is drawn between them.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PlayerCloseButton(
            onClick = onCloseClicked,
            appearance = appearance
        )
        // The title is hidden while scrubbing, and a missing item, metadata or title also renders
        // nothing in its place.
        if (showTitle && !state.isScrubbingActive) {
            state.currentMediaItem?.mediaMetadata?.title?.toString()?.let {
                // weight(1f) gives the title only the width left after the buttons, and the 48dp
                // minimum height with wrapContentHeight centers one ellipsized line against the
                // icon buttons.
                Text(
                    it,
                    overflow = TextOverflow.Ellipsis,
                    color = LocalPlayerColors.current.controls,
                    modifier = Modifier
                        .defaultMinSize(minHeight = 48.dp)
                        .wrapContentHeight()
                        .weight(1f)
                        .padding(end = 12.dp),
                    maxLines = 1,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // takeIf turns the callback into null during an error, so the button is skipped just
            // as if no callback had been passed.
            onPictureInPictureClicked?.takeIf { state.error == null }?.let { click ->
                PlayerPictureInPictureButton(
                    onClick = click
                )
            }
            onShareClicked?.takeIf { state.error == null }?.let { click ->
                PlayerShareButton(
                    onClick = click
                )
            }

            if (state.error == null) {
                val context = LocalContext.current
                val networkListener = LocalNetworkListener.current
                // If no cast context is returned, no cast button is shown.
                val castContext = context.getCastContextOrNull(networkListener)

                castContext?.let {
                    // Selector for live video and remote playback routes.
                    val routeSelector = MediaRouteSelector.Builder()
                        .addControlCategory(MediaControlIntent.CATEGORY_LIVE_VIDEO)
                        .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
                        .build()

                    // The positional order is container, content, disabled container and disabled
                    // content, giving white backgrounds with icons in the player's controls color.
                    val buttonColors = IconButtonColors(
                        Color.White,
                        LocalPlayerColors.current.controls,
                        Color.White,
                        LocalPlayerColors.current.controls,
                    )
                    // This passes true while any route dialog is open and false once the type
                    // returns to None, so the player sees an open dialog as interaction with the
                    // controls.
                    MediaRouteButton(
                        routeSelector = routeSelector,
                        colors = buttonColors,
                        onDialogTypeChanged = {
                            state.onControlsInteracted(it != DialogType.None)
                        }
                    )
                }
            }
        }
    }
}
