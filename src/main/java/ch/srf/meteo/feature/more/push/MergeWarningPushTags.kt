package ch.srf.meteo.feature.more.push

/** Combines the current location tags with the warning tags into one set; current location tags come first. */
internal class MergeWarningPushTags<T> {
    /**
     * Duplicates collapse, and a tag in both keeps its current location position.
     */
    operator fun invoke(sessionWarning: List<T>, currentLocation: Set<T>): Set<T> =
        (currentLocation + sessionWarning).toSet()
}
