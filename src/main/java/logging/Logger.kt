/*
 * Logging calls without an instance, passed to Timber at debug, warning and error level.
 */
package logging

import timber.log.Timber

/** The app's log, over Timber. */
class Logger {
    companion object {
        fun log(message: String) = Timber.d(message)

        fun w(message: String) = Timber.w(message)

        fun error(message: String) = Timber.e(message)
    }
}
