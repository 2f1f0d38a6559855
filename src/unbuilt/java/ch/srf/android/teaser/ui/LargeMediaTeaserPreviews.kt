/*
 * Renders LargeMediaTeaser four times, for the shared audio and video preview teasers, each in a
 * not-playing and a playing state. Every preview wraps the teaser in PreviewTheme and passes an
 * empty teaserAction, so taps do nothing. The playing previews pass isPlaying = true, while the
 * others leave the argument out and take LargeMediaTeaser's default.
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
import theme.PreviewTheme

/**
 * Leaves isPlaying out, so this render shows whatever state the LargeMediaTeaser default gives.
 */
@Preview(showBackground = true)
@Composable
private fun LargeAudioTeaserPreviewNotPlaying() {
    PreviewTheme {
        LargeMediaTeaser(
            teaserAction = {},
            teaser = previewAudioTeaser
        )
    }
}

/**
 * Differs from the previous preview only by isPlaying = true, so the pair shows both states of the
 * same audio teaser.
 */
@Preview(showBackground = true)
@Composable
private fun LargeAudioTeaserPreviewPlaying() {
    PreviewTheme {
        LargeMediaTeaser(
            teaserAction = {},
            teaser = previewAudioTeaser,
            isPlaying = true
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun LargeVideoTeaserPreviewNotPlaying() {
    PreviewTheme {
        LargeMediaTeaser(
            teaserAction = {},
            teaser = previewVideoTeaser
        )
    }
}

/**
 * Video counterpart of the playing audio preview, using previewVideoTeaser with isPlaying = true.
 */
@Preview(showBackground = true)
@Composable
private fun LargeVideoTeaserPreviewPlaying() {
    PreviewTheme {
        LargeMediaTeaser(
            teaserAction = {},
            teaser = previewVideoTeaser,
            isPlaying = true
        )
    }
}

