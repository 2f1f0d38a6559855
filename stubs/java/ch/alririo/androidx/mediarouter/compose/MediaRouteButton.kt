// Stand-in for the media-router Compose helpers of the Pillarbox SDK (not served): a cast button
// that lists the media routes matching a selector (androidx.mediarouter) in a chooser dialog.
package ch.alririo.androidx.mediarouter.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter

/** Which route dialog is open. */
enum class DialogType { None, Chooser, Controller }

@Composable
fun MediaRouteButton(
    routeSelector: MediaRouteSelector,
    modifier: Modifier = Modifier,
    colors: IconButtonColors = IconButtonDefaults.iconButtonColors(),
    onDialogTypeChanged: (DialogType) -> Unit = {},
) {
    val context = LocalContext.current
    val router = remember(context) { MediaRouter.getInstance(context) }
    var dialogType by remember { mutableStateOf(DialogType.None) }
    LaunchedEffect(dialogType) { onDialogTypeChanged(dialogType) }

    IconButton(
        onClick = { dialogType = if (router.selectedRoute.isDefault) DialogType.Chooser else DialogType.Controller },
        modifier = modifier,
        colors = colors,
    ) {
        // This stub always draws the disconnected icon, whatever route is selected. The library
        // button changes its icon as a cast connection is made.
        Icon(painterResource(androidx.mediarouter.R.drawable.ic_mr_button_disconnected_dark), contentDescription = null)
    }

    if (dialogType != DialogType.None) {
        val routes = router.routes.filter { !it.isDefault && it.matchesSelector(routeSelector) }
        AlertDialog(
            onDismissRequest = { dialogType = DialogType.None },
            confirmButton = {
                if (dialogType == DialogType.Controller) {
                    TextButton(onClick = {
                        router.unselect(MediaRouter.UNSELECT_REASON_STOPPED)
                        dialogType = DialogType.None
                    }) { Text(androidx.mediarouter.R.string.mr_controller_stop_casting.let { context.getString(it) }) }
                }
            },
            text = {
                Column {
                    routes.forEach { route ->
                        Text(
                            route.name,
                            Modifier.clickable {
                                router.selectRoute(route)
                                dialogType = DialogType.None
                            }.padding(vertical = 8.dp),
                        )
                    }
                }
            },
        )
    }
}
