/*
 * Renders a tappable, full-width card for an audio or video teaser. A weighted text column shows
 * the optional kicker and the title beside a 92dp rounded image, with a play or stop icon centred
 * on the image. Show name and publication date sit below. A tap anywhere on the card passes the
 * teaser to teaserAction. For accessibility, the text column is replaced by the single description
 * built by setTeaserSemantics, while the image and icon are hidden. The kicker colour comes from
 * LocalTeaserColors, which must be provided higher in the composition or reading it throws.
 */
package ch.srf.android.teaser.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ch.srf.android.teaser.R
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.ui.media.MediaMetaData

/**
 * The type parameter lets teaserAction receive the caller's own Teaser.Media subtype without a
 * cast.
 */
@Composable
fun <MediaTeaser : Teaser.Media> SmallMediaTeaser(
    teaser: MediaTeaser,
    modifier: Modifier = Modifier,
    teaserAction: (MediaTeaser) -> Unit,
    expanded: Boolean = false,
) {
    // The clickable sits before padding, so the touch area and ripple also cover the 16dp and 20dp
    // insets.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.surface, shape = RectangleShape)
            .clickable { teaserAction(teaser) }
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 20.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text all the row width left after the 92dp image box and the
            // 12dp gap.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .setTeaserSemantics(teaser = teaser),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // An empty kicker is not composed at all, so the title then starts at the top with
                // no 4dp gap above it.
                if (teaser.kicker.value.isNotEmpty()) {
                    Text(
                        text = teaser.kicker.value,
                        color = LocalTeaserColors.current.kicker,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
                Text(
                    text = teaser.title.value,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium,
                )
            }

            Box {
                TeaserImage(
                    uri = teaser.imageSource?.square,
                    // The image is hidden from accessibility services
                    modifier = Modifier
                        .size(92.dp)
                        .clip(RoundedCornerShape(dimensionResource(R.dimen.image_corner_radius)))
                        .clearAndSetSemantics { },
                )
                // The branches are checked in order, so expanded wins over media type: an expanded
                // audio teaser shows the stop icon, and any teaser that is not Audio and not
                // expanded gets the video play icon.
                val iconId = when {
                    expanded -> R.drawable.icon_teaser_stop
                    teaser is Teaser.Audio -> R.drawable.icon_teaser_audio_play
                    else -> R.drawable.icon_teaser_video_play
                }
                // The icon is drawn after the image in the Box, so it sits on top of it; with a
                // null description it adds nothing to accessibility.
                Image(
                    painter = painterResource(iconId),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(40.dp),
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // A missing show name or publication date is passed on as null.
        MediaMetaData(teaser.showName?.value, teaser.publicationDate?.value?.toLocalDateTime())
    }
}

// Replaces the semantics with one description: media type, kicker and title, one per line
@Composable
fun Modifier.setTeaserSemantics(
    teaser: Teaser.Media,
): Modifier {
    // Both strings are resolved here because stringResource is composable and the semantics lambda
    // below is not.
    val videoDescription = stringResource(R.string.cd_ic_video)
    val audioDescription = stringResource(R.string.cd_ic_audio)
    return clearAndSetSemantics {
        val contentDescription = buildString {
            // A Media subtype that is neither Video nor Audio gets no type line, so the
            // description starts with the kicker.
            when (teaser) {
                is Teaser.Video -> {
                    appendLine(videoDescription)
                }
                is Teaser.Audio -> {
                    appendLine(audioDescription)
                }
                else -> Unit
            }
            // An empty kicker still adds an empty line, so an audio teaser with no kicker and
            // title T reads as the audio description, a blank line, then T.
            appendLine(teaser.kicker.value)
            appendLine(teaser.title.value)
        }
        // Clearing first means the Text children are not also announced one by one.
        this.contentDescription = contentDescription
    }
}
