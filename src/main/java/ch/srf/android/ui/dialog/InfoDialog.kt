/*
 * Declares a style holder and a dialog that lays out a title, a description and a right-aligned
 * row of buttons. The blocking flag turns off dismissal by back press and by tapping outside, so
 * onDismiss then comes only from the action button. The optional link opens through the platform's
 * URI handler without closing the dialog.
 */
package ch.srf.android.ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import java.net.URI

/** The text styles and colours of an [InfoDialog]. */
data class InfoDialogStyle(
    val bodyStyle: TextStyle,
    val titleStyle: TextStyle,
    val actionTextColor: Color,
    val linkColor: Color,
    val contentColor: Color,
)

/**
 * A dialog with a title, a text, an optional link and one action that dismisses it. A blocking
 * dialog is dismissed only by its action.
 */
@Composable
fun InfoDialog(
    title: String,
    description: String,
    link: URI?,
    linkText: String?,
    actionText: String?,
    isBlockingAction: Boolean,
    style: InfoDialogStyle,
    onDismiss: () -> Unit,
) {
    /**
     * Taken during composition, because a CompositionLocal cannot be read inside the click lambda.
     */
    val uriHandler = LocalUriHandler.current
    /**
     * The dialog stays on screen until the caller stops composing it; onDismiss only reports the
     * request.
     */
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnBackPress = !isBlockingAction, dismissOnClickOutside = !isBlockingAction),
    ) {
        Surface {
            // Padding runs start, top, end, bottom: 24 on the leading side and less on the others.
            Column(modifier = Modifier.padding(24.dp, 16.dp, 16.dp, 8.dp).fillMaxWidth()) {
                Text(title, style = style.titleStyle, color = style.contentColor)
                Text(description, style = style.bodyStyle, color = style.contentColor, modifier = Modifier.padding(top = 8.dp))
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    // Without a link only the action button shows; the link text falls back to the
                    // full URL string.
                    if (link != null) {
                        TextButton(onClick = { uriHandler.openUri(link.toString()) }) {
                            Text(linkText ?: link.toString(), color = style.linkColor)
                        }
                    }
                    TextButton(onClick = onDismiss) {
                        // A null action text falls back to the platform's own OK string.
                        Text(actionText ?: stringResource(android.R.string.ok), color = style.actionTextColor)
                    }
                }
            }
        }
    }
}
