package ch.srf.meteo.feature.more.push

/** Joins the two favorite location tag lists; the tags of [addition] come first. */
internal class FavoriteLocationTagsMerge<T> {
    /**
     * Duplicates are kept: existing [a, b] plus addition [b] gives [b, a, b].
     */
    operator fun invoke(existing: List<T>, addition: List<T>): List<T> = addition + existing
}
