package ch.srf.android.network

/**
 * The network listener that takes the errors the code reports.
 */
interface ErrorReporter : NetworkListener {
    fun report(throwable: Throwable)
}
