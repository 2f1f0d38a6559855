/*
 * Keeps only teasers whose web view URL is non-null and non-empty.
 */
@file:JvmName("TeaserUtil")

package ch.srf.meteo.util

import ch.srf.meteo.data.Teaser

fun List<Teaser>.filterEmptyWebViewLinks(): List<Teaser> {
    return filter { !it.representationLinks?.webViewUrl.isNullOrEmpty() }
}
