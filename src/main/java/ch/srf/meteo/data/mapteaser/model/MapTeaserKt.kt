/*
 * Derives a teaser's type from its configured title; JvmName makes Java callers see this file's
 * functions in class MapTeaserKt.
 */
@file:JvmName("MapTeaserKt")

package ch.srf.meteo.data.mapteaser.model

import ch.srf.meteo.data.mapteaser.ConfigMapTeaser

/**
 * Matches exact title text only, so any other spelling or casing yields UNKNOWN; for example
 * "Isobaren" gives EURO_ISOBAREN.
 */
fun ConfigMapTeaser.toMapTeaserType() =
    when (title) {
        "Pollen" -> MapTeaserType.POLLEN
        "Webcams" -> MapTeaserType.WEBCAMS
        "Prognose Europa" -> MapTeaserType.EURO_PROGNOSE
        "Herbstfarben" -> MapTeaserType.AUTUMN
        "Surf- und Segelwetter" -> MapTeaserType.SURF_UND_SEGEL
        "Warnungen" -> MapTeaserType.WARNUNGEN
        "Schwüle-Prognose" -> MapTeaserType.SCHWUELE
        "Isobaren" -> MapTeaserType.EURO_ISOBAREN
        "Schneedaten" -> MapTeaserType.SCHNEE
        "Prognose Schweiz" -> MapTeaserType.PROGNOSE
        else -> MapTeaserType.UNKNOWN
    }
