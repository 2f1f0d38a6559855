package ch.srf.meteo.listener

/**
 * Called with the new state each time visibility changes.
 */
interface VisibilityListener {
    /**
     * Notify about view visibility changed.
     *
     * @param visible Whether the view is visible.
     */
    fun onVisibilityChanged(visible: Boolean)
}
