/*
 * Home section holding a title, two paired teasers and further small teasers.
 */
package ch.srf.meteo.feature.home

import ch.srf.android.teaser.model.Teaser

data class Duo(
    override val title: String?,
    val duoTeasers: Pair<Teaser, Teaser>,
    override val smallTeasers: List<Teaser>
) : HomeSection
