/*
 * Opens profileUrl in a Custom Tab by taking the built Custom Tabs intent, setting the parsed URL
 * as its data and launching it through the caller's launcher.
 */
package ch.srf.android.authentication.features

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.browser.customtabs.CustomTabsIntent

internal class OpenProfile(
    private val profileUrl: String,
) {

    operator fun invoke(launcher: ActivityResultLauncher<Intent>) {
        val intent = CustomTabsIntent.Builder()
            .build().intent
        intent.data = Uri.parse(profileUrl)
        launcher.launch(intent)
    }
}
