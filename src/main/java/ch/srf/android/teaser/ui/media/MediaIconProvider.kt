/*
 * Feeds previews every MediaIcon entry in declaration order, one preview per icon.
 */
package ch.srf.android.teaser.ui.media

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import ch.srf.android.teaser.model.MediaIcon

private class MediaIconProvider : PreviewParameterProvider<MediaIcon> {
    override val values: Sequence<MediaIcon>
        get() = MediaIcon.entries.asSequence()
}
