package state

import android.util.Log
import ch.srf.android.network.ErrorReporter

/**
 * The app-wide error reporter the repositories,
 * the remote config and the sign-in use cases report their errors to.
 */
class AppStateHolder : ErrorReporter {
    override fun report(throwable: Throwable) {
        Log.w("ErrorReporter", throwable)
    }
}
