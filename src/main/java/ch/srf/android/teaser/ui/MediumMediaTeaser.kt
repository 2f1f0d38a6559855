/*
 * Renders a clickable media teaser card: a cropped 16:9 image with a centered play or stop icon on
 * top, then kicker, title and show metadata below. A tap anywhere on the surface hands the teaser
 * to teaserAction, typed as the same Teaser.Media subtype that was passed in. The caller keeps the
 * isPlaying state, and it only changes which overlay icon is shown. The image and icon are kept
 * out of accessibility semantics, so the text column is the part that gets the teaser semantics.
 */
package ch.srf.android.teaser.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ch.srf.android.teaser.R
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.ui.media.MediaMetaData

@Composable
fun <MediaTeaser : Teaser.Media> MediumMediaTeaser(
    teaser: MediaTeaser,
    modifier: Modifier = Modifier,
    teaserAction: (MediaTeaser) -> Unit,
    isPlaying: Boolean = false,
) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .clickable { teaserAction(teaser) },
    ) {
        Column {
            // Image with the play/stop icon centered on top of it
            Box {
                // Semantics are cleared so screen readers skip the decorative image. The crop
                // fills the fixed 16:9 box whatever the source proportions are.
                TeaserImage(
                    uri = teaser.imageSource?.large,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clearAndSetSemantics { }
                        .aspectRatio(16f / 9f),
                )
                Image(
                    painter = painterResource(
                        when {
                            // isPlaying is checked first, so a playing audio or video teaser shows
                            // the stop icon. Only a non-playing teaser gets a type-specific play
                            // icon.
                            isPlaying -> R.drawable.icon_teaser_stop
                            // Any media subtype other than Audio falls through to the video play
                            // icon.
                            teaser is Teaser.Audio -> R.drawable.icon_teaser_audio_play
                            else -> R.drawable.icon_teaser_video_play
                        },
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(80.dp),
                )
            }
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Kicker and title are grouped under one semantics modifier, so they are announced
                // as a single teaser element.
                Column(
                    modifier = Modifier.setTeaserSemantics(teaser),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // An empty kicker is skipped entirely, so no blank line or extra 4.dp gap
                    // appears above the title.
                    if (teaser.kicker.value.isNotEmpty()) {
                        Text(
                            text = teaser.kicker.value,
                            color = LocalTeaserColors.current.kicker,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                    Text(
                        text = teaser.title.value,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
                // Takes any leftover height in the column, pushing the metadata to the bottom when
                // the card is taller than its content.
                Spacer(Modifier.weight(1f))
                // A missing show name or publication date is passed on as null.
                MediaMetaData(
                    teaser.showName?.value,
                    teaser.publicationDate?.value?.toLocalDateTime(),
                )
            }
        }
    }
}
