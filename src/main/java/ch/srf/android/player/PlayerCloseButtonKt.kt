/*
 * Draws an icon button that passes clicks to onClick, picks its drawable from the chosen
 * appearance and takes its tint from the PlayerColors supplied through LocalPlayerColors.
 */
package ch.srf.android.player

import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
fun PlayerCloseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    appearance: PlayerCloseButtonAppearance = PlayerCloseButtonAppearance.Cross,
) {
    // The tint reads LocalPlayerColors.current, so a PlayerColors must be provided above this
    // composable, or the local's default throws an error.
    IconButton(
        onClick = onClick,
        modifier = modifier,
        content = {
            Icon(
                painter = painterResource(id = appearance.toIconRes()),
                contentDescription = stringResource(R.string.cd_close),
                tint = LocalPlayerColors.current.action(true),
            )
        },
    )
}

/**
 * The when is used as a value and must be exhaustive, so adding an appearance fails compilation
 * until it is mapped to a drawable here.
 */
@DrawableRes private fun PlayerCloseButtonAppearance.toIconRes() = when (this) {
    PlayerCloseButtonAppearance.Cross -> R.drawable.icon_close
    PlayerCloseButtonAppearance.Caret -> R.drawable.icon_caret_down
}
