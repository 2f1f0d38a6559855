/*
 * Returns a composable lambda rendering MetaData with the given media icon, no publicationDate
 * argument and forceNotRecent false.
 */
package ch.srf.android.teaser.ui.media

import androidx.compose.runtime.Composable

import ch.srf.android.teaser.model.MediaIcon

internal fun PreviewMetaDataOnlyMediaIconContent(
    mediaIcon: MediaIcon,
): @Composable () -> Unit = {
    MetaData(
        forceNotRecent = false,
        mediaIcon = mediaIcon,
    )
}
