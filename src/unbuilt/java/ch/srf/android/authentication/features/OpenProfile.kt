package ch.srf.android.authentication.features

import F1.n_2
import android.content.Intent
import android.net.Uri
import f.c_2

internal class OpenProfile(
    private val profileUrl: String,
) {

    operator fun invoke(launcher: c_2) {
        val intent = n_2(8, 0.toByte())
            .a().a as Intent
        // Uri.parse doesn't validate, so a malformed profileUrl still launches.
        intent.data = Uri.parse(profileUrl)
        launcher.a(intent)
    }
}
