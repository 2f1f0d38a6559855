package ch.srf.android.audioplayer.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Two slots side by side, vertically centred (as the mini player's title uses it: a leading slot,
 * then the text).
 */
@Composable
fun TwoSlotLayout(
    modifier: Modifier = Modifier,
    leading: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        leading()
        content()
    }
}
