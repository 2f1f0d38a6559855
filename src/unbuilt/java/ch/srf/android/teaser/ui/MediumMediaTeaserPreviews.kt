/*
 * Renders MediumMediaTeaser four times in AppTheme, for the shared audio and video preview
 * teasers, each not playing and playing. Each preview is an expression body returning the AppTheme
 * call, and the not-playing ones omit isPlaying to take the default that MediumMediaTeaser
 * declares.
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
import theme.AppTheme

@Preview
@Composable
private fun MediumAudioTeaserPreviewNotPlaying() = AppTheme {
    MediumMediaTeaser(
        teaser = previewAudioTeaser,
        teaserAction = {},
    )
}

/**
 * Sets only isPlaying = true on top of the not-playing audio preview above, so the two differ in
 * playback state alone.
 */
@Preview
@Composable
private fun MediumAudioTeaserPreviewPlaying() = AppTheme {
    MediumMediaTeaser(
        teaser = previewAudioTeaser,
        isPlaying = true,
        teaserAction = {},
    )
}

@Preview
@Composable
private fun MediumVideoTeaserPreviewNotPlaying() = AppTheme {
    MediumMediaTeaser(
        teaser = previewVideoTeaser,
        teaserAction = {},
    )
}

/**
 * Same pairing as the audio previews, applied to previewVideoTeaser.
 */
@Preview
@Composable
private fun MediumVideoTeaserPreviewPlaying() = AppTheme {
    MediumMediaTeaser(
        teaser = previewVideoTeaser,
        isPlaying = true,
        teaserAction = {},
    )
}

