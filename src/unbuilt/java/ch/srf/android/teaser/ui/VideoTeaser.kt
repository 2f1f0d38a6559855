/*
 * Maps a VideoTeaser model onto MediaTeaser, using the large image source, the video play overlay
 * icon, the show name for the metadata line and the duration for the badge.
 */
package ch.srf.android.teaser.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ch.srf.android.teaser.R
import ch.srf.android.teaser.model.VideoTeaser

@Composable
fun VideoTeaser(
    teaser: VideoTeaser,
    modifier: Modifier = Modifier,
    teaserAction: TeaserAction,
) = MediaTeaser(
    urn = teaser.urn,
    title = teaser.title,
    kicker = teaser.kicker,
    imageUrl = teaser.imageSource?.large,
    modifier = modifier,
    publishedDate = teaser.publicationDate?.toLocalDateTime(),
    imageOverlayIconRes = R.drawable.icon_teaser_video_play,
    teaserAction = teaserAction,
    showTitle = teaser.showName,
    duration = teaser.duration
)
