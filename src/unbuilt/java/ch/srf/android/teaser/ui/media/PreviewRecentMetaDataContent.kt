/*
 * Returns a composable lambda rendering MetaData dated at the current moment, with forceNotRecent
 * false and the given media icon.
 */
package ch.srf.android.teaser.ui.media

import androidx.compose.runtime.Composable

import ch.srf.android.teaser.model.MediaIcon

import java.time.LocalDateTime

internal fun PreviewRecentMetaDataContent(
    mediaIcon: MediaIcon,
): @Composable () -> Unit = {
    MetaData(
        publicationDate = LocalDateTime.now(),
        forceNotRecent = false,
        mediaIcon = mediaIcon,
    )
}
