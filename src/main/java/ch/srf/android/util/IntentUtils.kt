/*
 * Launches view and share intents from a Context, each wrapped in a system chooser.
 */
package ch.srf.android.util

import android.content.Context
import android.content.Intent
import android.net.Uri

fun Context.openExternal(uri: Uri) {
    val intent = Intent().apply {
        action = Intent.ACTION_VIEW
        data = uri
    }
    startActivity(Intent.createChooser(intent, null))
}

fun Context.shareUri(uri: Uri, title: String? = null) {
    val intent = Intent().apply {
        action = Intent.ACTION_SEND
        // With a title, the text is the title, a blank line, then the URI; otherwise it is only
        // the URI.
        val text = title?.let { "$title\n\n$uri" } ?: uri.toString()
        putExtra(Intent.EXTRA_TEXT, text)
        type = "text/plain"
    }
    startActivity(Intent.createChooser(intent, null))
}
