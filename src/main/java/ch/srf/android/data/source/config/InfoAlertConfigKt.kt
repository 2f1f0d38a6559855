/*
 * Converts an InfoAlertConfig into an InfoAlert, turning blank texts into null.
 */
@file:JvmName("InfoAlertConfigKt")

package ch.srf.android.data.source.config

import java.net.URI

fun InfoAlertConfig.toInfoAlert(): InfoAlert {
    val openUrlText = openUrlText

    val displayableUrl = if (openUrlText.isNullOrBlank()) {
        null
    }
    else {
        // A link is built only when both openUrlText and url are non-blank; the URI constructor
        // throws on a malformed url.
        url?.let { url ->
            if (url.isBlank()) null
            else DisplayableUrl(openUrlText, URI(url))
        }
    }

    val dismissText = dismissText?.let {
        if (it.isBlank()) null
        else it
    }

    return InfoAlert(title, message, displayableUrl, dismissText, quitsApp)
}
