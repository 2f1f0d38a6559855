/*
 * Turns sports results and live web view URLs into SwissTxt URNs, and builds web view URIs from
 * such URNs. The swissTxtUrn property tries the results pattern first and falls back to the live
 * pattern, giving null when neither matches the whole URL string. webViewUrl puts the host and a
 * fixed srf/webview.html path in front of a fragment rebuilt from the URN's namespace part. The
 * private main prints the parsed URN for a few sample URLs.
 */
package ch.srf.android.webview

import android.net.Uri
import ch.srf.android.network.SwissTxtNss
import ch.srf.android.network.UrnResource
import java.net.URL

/**
 * For development.
 */
private fun main() {
    listOf(
        URL("https://sports-results.example/srf/webview.html#/results/football/super-league"),
        URL("https://sports-results.example/srf/webview.html#/results/football/super-league/foo/bar"),
        URL("https://sports-results.example/srf/webview.html#/results/football/super-league/foo_bar"),
        URL("https://sports-results.example/srf/webview.html#/live/football/1815208/ticker"),
        URL("https://sports-results.example/srf/webview.html#/live/football/1815208"),
        URL("https://sports-results.example/srf/webview.html#/live/football/1815208/ticker/foo"),
        URL("https://sports-results.example/srf/webview.html#/results/tennis/atp-tour?tournament=atp500"),
    ).forEach { url ->
        println(url.swissTxtUrn)
    }
}

/**
 * Groups are the sport key, the contest key (ended by '/' or '?'), and everything after an
 * optional slash; for #/results/tennis/atp-tour?tournament=atp500 this gives tennis, atp-tour and
 * ?tournament=atp500.
 */
private val resultsRegex = "https?://.*/srf/webview.html#/results/([^/]*)/([^/?]*)/?(.*)"
    .let(String::toRegex)

/**
 * Same layout for live URLs, with the event id as second group; #/live/football/1815208/ticker
 * gives football, 1815208 and ticker.
 */
private val liveRegex = "https?://.*/srf/webview.html#/live/([^/]*)/([^/]*)/?(.*)"
    .let(String::toRegex)

val URL.swissTxtUrn: UrnResource.SwissTxt?
    get() = resultsRegex.matchEntire(toString())?.let { matchResult ->
        val (sportKey, contestKey, path) = matchResult.destructured

        UrnResource.SwissTxt(
            SwissTxtNss.Results(
                sportKey,
                contestKey,
                path.ifEmpty { null }
            )
        )
    } ?: liveRegex.matchEntire(toString())?.let { matchResult ->
        val (sportKey, eventId, path) = matchResult.destructured

        UrnResource.SwissTxt(
            SwissTxtNss.Live(
                runCatching { eventId.toLong() }.getOrNull() ?: -1,
                sportKey,
                path.ifEmpty { null }
            )
        )
    }

val WebViewResource.SwissTxt.webViewUrl: Uri
    get() {
        val swissTxtNss = urn.swissTxtNss
        return Uri.Builder()
            .scheme("https")
            .authority(host.value)
            .appendPath("srf")
            .appendPath("webview.html")
            .let {
                it.fragment(
                    buildString {
                        when (swissTxtNss) {
                            is SwissTxtNss.Live -> {
                                append("/live")
                                append("/${swissTxtNss.sportKey}")
                                append("/${swissTxtNss.eventId}")
                                // Live fragments end with the lowercased view type, not with a
                                // stored path.
                                append("/${swissTxtNss.liveViewType.toString().lowercase()}")
                            }

                            is SwissTxtNss.Results -> {
                                append("/results")
                                append("/${swissTxtNss.sportKey}")
                                append("/${swissTxtNss.contestKey}")
                                // A null results path adds no trailing segment.
                                swissTxtNss.path?.let { append("/$it") }
                            }

                            is SwissTxtNss.Special -> append(swissTxtNss.path)
                        }
                    }
                ).build()
            }
    }

/**
 * Returns this [Uri] as a string with encoded slashes ("%2F") turned back into "/".
 */
fun Uri.toDecodedString() = toString().replace("%2F", "/")
