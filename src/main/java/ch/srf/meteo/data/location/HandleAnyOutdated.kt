/*
 * Runs onOutdated once if any result is outdated; an empty list runs nothing.
 */
package ch.srf.meteo.data.location

internal suspend fun handleAnyOutdated(
    results: List<OutdatedCheckResult>,
    onOutdated: suspend () -> Unit
) {
    if (results.any { it.isOutdated }) {
        onOutdated()
    }
}
