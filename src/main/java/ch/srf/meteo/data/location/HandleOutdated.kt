/*
 * Runs onOutdated only for a non-null result marked outdated.
 */
package ch.srf.meteo.data.location

internal suspend fun handleOutdated(
    result: OutdatedCheckResult?,
    onOutdated: suspend () -> Unit
) {
    if (result != null && result.isOutdated) {
        onOutdated()
    }
}
