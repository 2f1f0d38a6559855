package ch.srf.android.teaser.ui.media

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import ch.srf.android.teaser.model.MediaIcon
import ch.srf.android.teaser.ui.LocalTeaserColors
import ch.srf.android.teaser.ui.TeaserColorsDefaults
import java.time.LocalDateTime

/**
 * Keeps the preview lambdas as single instances; the time is taken again on each composition, so
 * the shown age stays at 23 minutes.
 */
internal object ComposableSingletonsMetaData {
    // Meta data of an item published 23 minutes ago, without media icon
    internal val metaDataPreviewContent: @Composable () -> Unit = {
        MetaData(null, LocalDateTime.now().minusMinutes(23), false, MediaIcon.None)
    }

    // Shows the preview content with the default teaser colors
    internal val themedMetaDataPreview: @Composable () -> Unit = {
        CompositionLocalProvider(
            LocalTeaserColors provides TeaserColorsDefaults.colors(),
            content = metaDataPreviewContent,
        )
    }
}
