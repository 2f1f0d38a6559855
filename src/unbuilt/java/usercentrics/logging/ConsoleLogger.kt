/*
 * Prints consent SDK log messages to standard output, keeping only those allowed by the minimum
 * level passed in. Each message is tagged with the UI prefix and the level name. When a cause is
 * given, its description is appended.
 */
package usercentrics.logging

import com.usercentrics.sdk.errors.UsercentricsError
import com.usercentrics.sdk.errors.UsercentricsException
import com.usercentrics.sdk.models.common.UsercentricsLoggerLevel
import diagnostics.DefaultFactoryWrapper
import app.consent.logging.Logger2

internal class ConsoleLogger(
    private val minLevel: UsercentricsLoggerLevel,
) : Logger2 {
    override fun debug(message: String, cause: Exception?) {
        // Debug output appears only when minLevel is exactly DEBUG.
        if (minLevel == UsercentricsLoggerLevel.DEBUG) {
            log(UsercentricsLoggerLevel.DEBUG, message, cause)
        }
    }

    override fun error(error: UsercentricsError) {
        // Converts the error into an exception and goes through the message overload, so the same
        // level filter applies.
        val exception = error.a()
        error(exception.message, exception)
    }

    override fun error(message: String, cause: Throwable?) {
        // Error and warning filtering depend on the declared order of UsercentricsLoggerLevel: a
        // level prints when minLevel's ordinal is at or above its own.
        if (minLevel.ordinal >= UsercentricsLoggerLevel.ERROR.ordinal) {
            log(UsercentricsLoggerLevel.ERROR, message, cause)
        }
    }

    override fun warning(message: String, cause: UsercentricsException?) {
        if (minLevel.ordinal >= UsercentricsLoggerLevel.WARNING.ordinal) {
            log(UsercentricsLoggerLevel.WARNING, message, cause)
        }
    }

    companion object {
        private fun log(
            level: UsercentricsLoggerLevel,
            message: String,
            cause: Throwable?
        ) {
            // Example: an error reads "[USERCENTRICS_UI][ERROR] msg | cause: " followed by the
            // cause description.
            val short = buildString {
                append("[USERCENTRICS_UI]")
                append("[${level.name}] ")
                append(message)
                cause?.let { throwable ->
                    append(" | cause: ${DefaultFactoryWrapper.describe(throwable)}")
                }
            }
            println(short)
        }
    }
}
