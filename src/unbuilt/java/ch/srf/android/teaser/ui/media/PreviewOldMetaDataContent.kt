/*
 * Returns a composable lambda rendering MetaData dated 42 days before now, with forceNotRecent
 * false and the given media icon.
 */
package ch.srf.android.teaser.ui.media

import androidx.compose.runtime.Composable

import ch.srf.android.teaser.model.MediaIcon

import java.time.LocalDateTime

internal fun PreviewOldMetaDataContent(
    mediaIcon: MediaIcon,
): @Composable () -> Unit = {
    MetaData(
        publicationDate = LocalDateTime.now()
            .minusDays(42),
        forceNotRecent = false,
        mediaIcon = mediaIcon,
    )
}
