/*
 * Caption text is either plain or clickable, and a clickable one carries a UrnResource.Srf or an
 * Android Uri, so a when over the sealed types covers every case.
 */
package ch.srf.android.media

import ch.srf.android.network.UrnResource

/**
 * A link for captions.
 */
sealed interface CaptionLink {
    val text: String

    data class Text(
        override val text: String,
    ) : CaptionLink

    sealed interface Clickable : CaptionLink {
        data class Urn(
            override val text: String,
            val urn: UrnResource.Srf,
        ) : Clickable

        data class Uri(
            override val text: String,
            val uri: android.net.Uri,
        ) : Clickable
    }
}
