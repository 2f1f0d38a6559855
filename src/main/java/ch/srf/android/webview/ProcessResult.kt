package ch.srf.android.webview

/**
 * The outcome of processing.
 */
private enum class ProcessResult {

    /**
     * There are only two outcomes, with no partial or pending value.
     */
    Success,

    Failure
}
