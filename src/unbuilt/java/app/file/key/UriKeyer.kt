/*
 * Builds a cache key from a Uri's string form. android.resource Uris get "-" plus the night-mode
 * bits appended, so uiMode 0x21 gives the suffix "-32".
 */
package app.file.key

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import app.request.Options

class UriKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Resource keys carry the night-mode bits of the current configuration
            data.toString() + "-" + (options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } else {
            data.toString()
        }
    }
}
