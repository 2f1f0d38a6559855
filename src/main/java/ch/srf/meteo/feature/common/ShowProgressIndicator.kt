package ch.srf.meteo.feature.common

/**
 * Describes the behaviour on when the [LoadingIndicator] will be made visible
 * */
enum class ShowProgressIndicator {
    /**
     * Shows the indicator at once, with no waiting.
     */
    IMMEDIATE,
    /**
     * Waits shortDelay first, see showProgressIndicatorAfterDelay.
     */
    SHORT_DELAY,
}
