/*
 * Holds the home teaser lists as one dialog state, printed under the label Content.
 */
package ch.srf.meteo.feature.home

data class HomeContent(val teaserCollections: List<HomeSection?>, val headlineTeasers: List<HomeSection?>) :
    HomeDialogState {
    override fun toString(): String {
        return "Content(teaserCollections=" + teaserCollections + ", headlineTeasers=" + headlineTeasers + ")"
    }
}
