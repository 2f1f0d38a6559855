/*
 * Settings icon button whose tint comes from the colors supplied through LocalPlayerColors, so a
 * provider must be present above it.
 */
package ch.srf.android.player

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
internal fun PlayerSettingsButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
) {
    // isEnabled only changes the tint through action(isEnabled); the IconButton itself stays
    // enabled, so taps still invoke onClick.
    IconButton(
        modifier = modifier,
        onClick = onClick,
        content = {
            Icon(
                painter = painterResource(R.drawable.icon_settings),
                contentDescription = stringResource(R.string.cd_video_settings),
                tint = LocalPlayerColors.current.action(isEnabled),
            )
        }
    )
}
