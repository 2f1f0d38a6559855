package ch.srf.meteo.feature.home

import ch.srf.android.teaser.model.Teaser

// Written from its implementers (Duo, Hero, Standard) and GetTeaserCollection; the first commit lacks it.
/** A teaser group on home: its title and its small teasers below the lead ones. */
interface HomeSection {
    val title: String?
    val smallTeasers: List<Teaser>
}
