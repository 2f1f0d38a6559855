/*
 * Four private Compose previews each render one parameterless preview helper inside
 * ScreenPreviewHost, so that helper is drawn within the host's wrapper. They cover video and
 * audio, each in a NotPlaying and a Playing variant. The previews take no arguments and hold no
 * state, so what appears on screen depends entirely on the helper each one calls.
 */
package ch.srf.android.teaser.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ch.srf.android.teaser.R
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.ui.media.MediaMetaData
import ui.screens.ScreenPreviewHost

@Preview
@Composable
private fun SmallVideoTeaserPreviewNotPlaying() = ScreenPreviewHost {
    smallMediaVideoPreview()
}

@Preview
@Composable
private fun SmallAudioTeaserPreviewNotPlaying() = ScreenPreviewHost {
    smallMediaAudioPreview()
}

/**
 * The Playing previews call the Tint helpers instead of the plain ones, and that call is their
 * only difference from the two NotPlaying previews above.
 */
@Preview
@Composable
private fun SmallVideoTeaserPreviewPlaying() = ScreenPreviewHost {
    smallMediaVideoTintPreview()
}

@Preview
@Composable
private fun SmallAudioTeaserPreviewPlaying() = ScreenPreviewHost {
    smallMediaAudioTintPreview()
}

