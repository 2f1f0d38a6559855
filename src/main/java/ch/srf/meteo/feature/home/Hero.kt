package ch.srf.meteo.feature.home

import ch.srf.android.teaser.model.Teaser

/**
 * Home section with one lead teaser and the remaining small teasers.
 */
data class Hero(
    override val title: String?,
    val heroTeaser: Teaser,
    override val smallTeasers: List<Teaser>
) : HomeSection
