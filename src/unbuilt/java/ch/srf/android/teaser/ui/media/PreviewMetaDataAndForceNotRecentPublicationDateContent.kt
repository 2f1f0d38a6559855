/*
 * Returns a composable lambda rendering MetaData for a publication 23 days old, with
 * forceNotRecent set and the given media icon.
 */
package ch.srf.android.teaser.ui.media

import androidx.compose.runtime.Composable

import ch.srf.android.teaser.model.MediaIcon

import java.time.LocalDateTime

internal fun PreviewMetaDataAndForceNotRecentPublicationDateContent(
    mediaIcon: MediaIcon,
): @Composable () -> Unit = {
    MetaData(
        publicationDate = LocalDateTime.now()
            .minusDays(23),
        forceNotRecent = true,
        mediaIcon = mediaIcon,
    )
}
