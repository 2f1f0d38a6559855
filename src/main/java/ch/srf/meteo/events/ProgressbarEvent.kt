package ch.srf.meteo.events

/**
 * A ProgressbarEvent tells whether the progress bar should be shown or hidden.
 */

class ProgressbarEvent(val isShown: Boolean)
