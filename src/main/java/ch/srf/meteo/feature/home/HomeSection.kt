package ch.srf.meteo.feature.home

import ch.srf.android.teaser.model.Teaser

/** A teaser group on home: its title and its small teasers below the lead ones. */
interface HomeSection {
    val title: String?
    val smallTeasers: List<Teaser>
}
