/*
 * Public icon button that invokes onClick on tap and shows the share icon, with the caller's
 * modifier applied to the button.
 */
package ch.srf.android.player

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun PlayerShareButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(
        modifier = modifier,
        onClick = onClick) {
        ComposableSingletonsPlayerShareButtonKt.shareIcon()
    }
}
