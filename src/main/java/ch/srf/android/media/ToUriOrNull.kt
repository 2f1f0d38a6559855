package ch.srf.android.media

import android.net.Uri

/** Parses an 'RFC&nbsp;2396'-compliant URI string, and returns a new Uri instance, or `null` on error */
fun String.toUriOrNull(): Uri? = try {
    // Any parse exception becomes null, so bad artwork gives no image rather than a crash.
    Uri.parse(this)
} catch (ex: Exception) {
    null
}
