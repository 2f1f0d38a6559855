/*
 * Draws one tappable card for an audio or video teaser, and the whole card passes the teaser back
 * to the caller's action. A 16:9 image box stacks the cropped picture, an optional duration badge
 * in the bottom-right corner and a centred play or stop icon, in that drawing order. Below it sit
 * the kicker and title, which share one semantics node, then the show name and publication date.
 */
package ch.srf.android.teaser.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.ui.media.MediaMetaData
import ch.srf.android.util.toTimeWithSeconds

/**
 * Large teaser for audio and video media: a large image with duration and play or stop icon,
 * followed by kicker, title and the media meta data.
 */
@Composable
fun <MediaTeaser : Teaser.Media> LargeMediaTeaser(
    teaser: MediaTeaser,
    modifier: Modifier = Modifier,
    teaserAction: (MediaTeaser) -> Unit,
    isPlaying: Boolean = false,
) {
    // The click lambda is remembered with teaserAction and teaser as keys, so recompositions reuse
    // the same instance until one of them changes, and each tap calls the action with the current
    // teaser.
    Surface(modifier = modifier.clickable(onClick = remember(teaserAction, teaser) { { teaserAction(teaser) } })) {
        Column {
            // Box children are drawn in the order written, so the duration badge and the icon
            // overlay the image.
            Box {
                TeaserImage(
                    uri = teaser.imageSource?.large,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clearAndSetSemantics {}
                        .aspectRatio(16f / 9f),
                    contentScale = ContentScale.Crop
                )
                // The badge is composed only when the teaser has a duration; the offset of minus 8
                // dp pulls it 8 dp in from the bottom and right edges of the image.
                teaser.duration?.let {
                    val duration = it.toTimeWithSeconds()
                    Text(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .offset((-8).dp, (-8).dp)
                            .background(LocalTeaserColors.current.durationBackground)
                            .padding(horizontal = 7.dp, vertical = 4.dp),
                        text = duration,
                        color = LocalTeaserColors.current.durationText,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            platformStyle = PlatformTextStyle(includeFontPadding = true)
                        )
                    )
                }
                // isPlaying wins over the media type: a playing teaser always shows the stop icon.
                // Otherwise Teaser.Audio gets the audio play icon and every other media teaser
                // gets the video one. The icon is decorative, since contentDescription is null.
                Image(
                    painter = painterResource(
                        if (isPlaying) {
                            ch.srf.android.teaser.R.drawable.icon_teaser_stop
                        } else {
                            if (teaser is Teaser.Audio) {
                                ch.srf.android.teaser.R.drawable.icon_teaser_audio_play
                            } else {
                                ch.srf.android.teaser.R.drawable.icon_teaser_video_play
                            }
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(80.dp)
                )
            }
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // setTeaserSemantics is applied to the kicker and title column only, not to the
                // image or the metadata.
                Column(
                    modifier = Modifier.setTeaserSemantics(teaser),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // An empty kicker is skipped rather than drawn as an empty Text, so no blank
                    // line or 4 dp gap appears above the title.
                    if (teaser.kicker.value.isNotEmpty()) {
                        Text(
                            color = LocalTeaserColors.current.kicker,
                            text = teaser.kicker.value,
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                    Text(
                        text = teaser.title.value,
                        style = MaterialTheme.typography.titleLarge
                    )
                }
                // Inside the padded column, the weighted spacer takes any spare height, which
                // keeps the metadata at the bottom.
                Spacer(modifier = Modifier.weight(1f))
                // A missing show name or publication date is passed on as null.
                MediaMetaData(
                    title = teaser.showName?.value,
                    time = teaser.publicationDate?.value?.toLocalDateTime(),
                )
            }
        }
    }
}
