/*
 * Calls the callback once inside the calling coroutine without suspending.
 */
package ch.srf.meteo.navigation

internal suspend fun notifyStandardNavigation(onStandardNavigation: () -> Unit) {
    onStandardNavigation.invoke()
}
