package ch.srf.android.network

/**
 * The network listener that takes the errors the code reports.
 */
interface ErrorReporter : NetworkListener {
    override fun report(throwable: Throwable)
}
