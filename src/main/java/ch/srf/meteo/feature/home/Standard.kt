package ch.srf.meteo.feature.home

import ch.srf.android.teaser.model.Teaser

/**
 * Home section with an optional title and a plain list of teasers.
 */
data class Standard(
    override val title: String?,
    override val smallTeasers: List<Teaser>
) : HomeSection
