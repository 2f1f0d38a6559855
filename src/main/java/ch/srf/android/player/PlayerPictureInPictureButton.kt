/*
 * Icon button that calls onClick when tapped and shows the picture-in-picture icon, with the
 * caller's modifier applied to the button.
 */
package ch.srf.android.player

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun PlayerPictureInPictureButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(
        modifier = modifier,
        onClick = onClick) {
        ComposableSingletonsPlayerPictureInPictureButtonKt.pictureInPictureIcon()
    }
}
