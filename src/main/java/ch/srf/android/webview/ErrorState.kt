/*
 * Fills the available space and centres an error view chosen by the WebViewError kind. SSL and
 * HTTP errors share the title and message strings and differ only in the detail line built from
 * their fields.
 */
package ch.srf.android.webview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.MaterialTheme

@Composable
fun ErrorState(error: WebViewError, onReloadClick: () -> Unit, modifier: Modifier = Modifier) {
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        when (error) {
            // Resource errors show only an icon, and onReloadClick is not passed to it.
            WebViewError.Resource -> ErrorIcon()
            is WebViewError.Ssl -> {
                ErrorContent(
                    stringResource(R.string.error_title),
                    stringResource(R.string.error_message),
                    "${error.code} for ${error.url}",
                    onReloadClick,
                )
            }

            is WebViewError.Http -> {
                ErrorContent(
                    stringResource(R.string.error_title),
                    stringResource(R.string.error_message),
                    "${error.code}: ${error.description}",
                    onReloadClick,
                )
            }
        }
    }
}

/**
 * Wraps ErrorState in MaterialTheme and passes a reload callback that does nothing.
 */
@Composable
private fun ErrorStatePreview(error: WebViewError) {
    MaterialTheme {
        ErrorState(error, {})
    }
}
