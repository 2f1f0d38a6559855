/*
 * Invokes the callback once, in the calling coroutine, without suspending.
 */
package ch.srf.meteo.navigation

internal suspend fun notifyBottomBarInitialized(onBottomBarInitialized: () -> Unit) {
    onBottomBarInitialized.invoke()
}
