/*
 * Shows an uppercased, localized live badge with rounded corners and a tap action. Its background
 * marks playback: the marquee color while playing and the strong color otherwise. All colors come
 * from LocalAudioPlayerColors.
 */
package ch.srf.android.audioplayer.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.srf.android.player.R

@Composable
fun LiveLabel(
    isPlaying: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    val color =
        if (isPlaying) LocalAudioPlayerColors.current.controlWidgetMarquee else LocalAudioPlayerColors.current.strong
    Text(
        text = stringResource(R.string.live).uppercase(),
        modifier = modifier
            .clip(RoundedCornerShape(2.dp))
            .background(color)
            .padding(vertical = 2.dp, horizontal = 4.dp)
            .clickable(onClick = onClick),
        color = LocalAudioPlayerColors.current.text,
        style = MaterialTheme.typography.bodySmall
    )
}
