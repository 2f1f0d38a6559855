/*
 * Renders the web view's error screen as a centred column, and offers its icon as a separate
 * composable. The tint given to ErrorContent reaches ErrorIcon unchanged, so one default rule
 * covers both.
 */
package ch.srf.android.webview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The error content ErrorState shows for a failed page: icon, title, message, the error's detail
 * line and a reload button.
 */
@Composable
internal fun ErrorContent(
    title: String,
    message: String,
    detail: String?,
    onReloadClick: () -> Unit,
    tint: Color = Color.Unspecified,
) {
    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Passing the tint on means an unspecified tint still ends up as the theme's error colour.
        ErrorIcon(tint)
        Text(title, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        Text(message, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
        // A null detail drops this line, leaving the title, message and button.
        detail?.let { Text(it, style = MaterialTheme.typography.bodySmall, textAlign = TextAlign.Center) }
        // The button only calls onReloadClick; the caller does the reload itself.
        Button(onClick = onReloadClick) {
            Text(stringResource(R.string.action_reload))
        }
    }
}

/**
 * The error icon alone, shown when a resource of the page failed.
 */
@Composable
internal fun ErrorIcon(tint: Color = Color.Unspecified) {
    // Color.Unspecified stands for "no tint given" and is replaced by the Material error colour;
    // any other colour is used as it is.
    Icon(
        Icons.Filled.Error,
        contentDescription = stringResource(R.string.cd_error_icon),
        tint = if (tint == Color.Unspecified) MaterialTheme.colorScheme.error else tint,
    )
}
