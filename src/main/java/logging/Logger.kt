package logging

import timber.log.Timber

/** Written from its callers (the map code): the app's log, over Timber. */
object Logger {
    fun w(message: String) = Timber.w(message)

    fun error(message: String) = Timber.e(message)
}
