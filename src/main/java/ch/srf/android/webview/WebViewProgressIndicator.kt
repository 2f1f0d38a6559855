/*
 * Draws a full-width progress bar for page loading from a caller-supplied fraction, with no track
 * gap and a localized loading description for accessibility.
 */
package ch.srf.android.webview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

@Composable
fun WebViewProgressIndicator(progress: Float, modifier: Modifier = Modifier) {
    // The string is read here because stringResource is composable and cannot be called inside the
    // semantics block.
    val progressDescription = stringResource(R.string.cd_loading)
    LinearProgressIndicator(
        progress = { progress },
        modifier = modifier.fillMaxWidth().semantics(mergeDescendants = false) {
            contentDescription = progressDescription
        },
        gapSize = 0.dp,
        // No stop indicator is drawn at the end of the track
        drawStopIndicator = {}
    )
}
