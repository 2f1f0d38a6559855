/*
 * Builds the Compose UI for one playlist row: a fixed thumbnail box beside a text column, where
 * tapping the row moves the player to that row's index. The player comes from LocalPlayer, and the
 * thumbnail and title each read the current media item as delegated state, so they recompose when
 * playback moves to another item. Each content slot is wrapped in WithNullabilityPlaceholder keyed
 * on the row's MediaItem. Two overlay composables draw a playing-or-paused indicator and a small
 * circular audio badge.
 */
package playlist.item

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.painterResource
import ch.srf.android.audioplayer.compose.AudioPlayerColors
import ch.srf.android.audioplayer.compose.WithNullabilityPlaceholder
import ch.srf.android.player.R.drawable
import ch.srf.android.player.R.string
import ch.srf.android.player.ext.getCurrentMediaItemAsState
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.r_2
import coil.request.ImageRequest
import com.fasterxml.jackson.databind.deser.std.i
import locals.LocalPlayer
import media.MediaItem
import modifiers.WithPlaceholder
import modifiers.fill

/**
 * Stacks the title above the info line with 4dp between them; PlaylistItem passes a weight
 * modifier, so this column takes the width left after the thumbnail.
 */
@Composable
fun AudioDescription(
    playedMedia: Set<MediaItem>,
    resource: MediaItem,
    modifier: Modifier,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        AudioDescriptionTitle(resource)
        AudioDescriptionInfo(playedMedia, resource)
    }
}

@Composable
fun AudioDescriptionInfo(playedMedia: Set<MediaItem>, resource: MediaItem) {
    WithNullabilityPlaceholder(resource, placeholder = { Modifier }) { ComposeContentLambda(playedMedia, resource) }
}

@Composable
fun AudioDescriptionTitle(resource: MediaItem) {
    // The current item, not resource, is what ComposeLambda receives, so the title reacts to
    // playback changes as well as to the row's own item.
    val player = LocalPlayer.current
    val currentItem by player.getCurrentMediaItemAsState()

    WithNullabilityPlaceholder(resource, placeholder = { Modifier }) { ComposeLambda(currentItem) }
}

@Composable
fun AudioDescriptionTitleText(
    text: String?,
    selected: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // A null text becomes an empty string, both for display and as the key given to
    // WithPlaceholder; selected switches the colour from onSurface to the player's selector
    // colour, and titleSmall is overridden to 16sp.
    Text(
        text = text ?: "",
        modifier = modifier.fillMaxWidth().WithPlaceholder(text ?: ""),
        color = if (selected) AudioPlayerColors.current.selector else MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.titleSmall.copy(fontSize = 16.sp),
    )
}

@Composable
fun AudioThumbnail(resource: MediaItem) {
    val player = LocalPlayer.current
    val currentItem by player.getCurrentMediaItemAsState()
    // playerState comes from i.x(player) and is passed with currentItem to AudioPlayerComposables.
    val playerState = i.x(player)

    // The box is a fixed 56dp square, so every row's thumbnail takes the same space whatever the
    // content; the modifiers apply in the order written.
    Box(
        modifier =
            Modifier.size(56.dp)
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .clip(RoundedCornerShape(2.dp))
                .border(1.dp, AudioPlayerColors.current.border),
        contentAlignment = Alignment.Center,
    ) {
        // Unlike the text slots, no placeholder lambda is passed here.
        WithNullabilityPlaceholder(resource) {
            AudioPlayerComposables(resource, currentItem, playerState)
        }
    }
}

@Composable
fun CurrentAudioIndicator(selected: Boolean) {
    // Fills its parent through fill() and fillMaxSize under a 75% opaque background tint, then
    // pads the content 16dp inward.
    Box(
        modifier =
            Modifier.Companion.fill()
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background.copy(alpha = 0.75f))
                .clip(RoundedCornerShape(2.dp))
                .padding(16.dp),
        contentAlignment = Alignment.Companion.Center,
    ) {
        // selected picks between the animated wave and the static paused icon; both use the same
        // content description string.
        if (selected) {
            // Animated wave, decoded through a dedicated image loader
            val imageRequest = ImageRequest.Builder(LocalContext.current).data(drawable.audiowave).build()
            // This loader registers r_2 as a component and is handed to AsyncImage in place of the
            // default loader; it is built inside the selected branch on each composition of that
            // branch.
            val imageLoader = ImageLoader.Builder(LocalContext.current).components { add(r_2()) }.build()
            AsyncImage(
                model = imageRequest,
                contentDescription = stringResource(string.cd_play_animation),
                imageLoader = imageLoader,
                modifier = Modifier.Companion.fillMaxSize(),
                contentScale = ContentScale.Companion.Fit,
            )
        } else {
            // Static paused icon
            Icon(
                painter = painterResource(drawable.icon_audio_paused),
                contentDescription = stringResource(string.cd_play_animation),
                modifier = Modifier.Companion.fillMaxSize(),
                tint = AudioPlayerColors.current.selector,
            )
        }
    }
}

@Composable
fun PlayableAudioIndicator() {
    // A 24dp circle on 60% black with 4dp padding on each side, which leaves a 16dp square for the
    // icon (24 - 2 × 4).
    Box(
        modifier =
            Modifier.Companion.fill()
                .size(24.dp)
                .clip(CircleShape)
                .background(Color.Companion.Black.copy(alpha = 0.6f))
                .padding(4.dp),
        contentAlignment = Alignment.Companion.Center,
    ) {
        // The Unspecified tint draws ic_audio in its own colours instead of recolouring it.
        Icon(
            painter = painterResource(drawable.ic_audio),
            contentDescription = stringResource(string.cd_ic_audio),
            modifier = Modifier.Companion.fillMaxSize(),
            tint = Color.Companion.Unspecified,
        )
    }
}

@Composable
fun PlaylistItem(
    index: Int,
    resource: MediaItem,
    playedMedia: Set<MediaItem>,
    modifier: Modifier = Modifier,
) {
    val player = LocalPlayer.current
    // Tapping calls seekToDefaultPosition(index), so index must match the item's position in the
    // player's list; clickable comes before padding, so the padded area is tappable too.
    Row(
        modifier =
            modifier
                .background(
                    MaterialTheme.colorScheme.background,
                )
                .clickable { player.seekToDefaultPosition(index) }
                .padding(horizontal = 24.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AudioThumbnail(resource)
        // weight(1f) gives the description all width left after the 56dp thumbnail and the 8dp
        // gap.
        AudioDescription(playedMedia, resource, Modifier.weight(1f))
    }
}
