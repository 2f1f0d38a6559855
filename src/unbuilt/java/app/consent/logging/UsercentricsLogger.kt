/*
 * Prints Usercentrics SDK log lines to standard output under a fixed tag, filtered by a level
 * chosen at construction. The debug, warning and error entry points each check that level and then
 * share one formatter. Errors that arrive as SDK error objects are unwrapped and passed through
 * the same error path.
 */
package app.consent.logging

import app.console.ErrorConsumer
import com.usercentrics.sdk.errors.UsercentricsError
import com.usercentrics.sdk.errors.UsercentricsException
import com.usercentrics.sdk.models.common.UsercentricsLoggerLevel
import ic.d_2

internal class UsercentricsLogger(
    private val level: UsercentricsLoggerLevel,
    private val output: ErrorConsumer
) : Logger {
    override fun debug(message: String, exception: Exception?) {
        // Debug output needs an exact match with DEBUG, not an ordinal comparison like the other
        // levels.
        if (this.level == UsercentricsLoggerLevel.DEBUG) {
            log(UsercentricsLoggerLevel.DEBUG, message, exception)
        }
    }

    override fun logError(error: UsercentricsError) {
        val exception = error.a()
        // Goes through error rather than log so the ERROR level check still applies.
        this.error(exception.message, exception)
    }

    override fun error(message: String, throwable: Throwable?) {
        // The configured level's ordinal must be at least ERROR's, so this gate depends on the
        // declaration order of UsercentricsLoggerLevel.
        if (level.ordinal >= UsercentricsLoggerLevel.ERROR.ordinal) {
            log(UsercentricsLoggerLevel.ERROR, message, throwable)
        }
    }

    override fun warning(message: String, exception: UsercentricsException?) {
        if (level.ordinal >= UsercentricsLoggerLevel.WARNING.ordinal) {
            log(UsercentricsLoggerLevel.WARNING, message, exception)
        }
    }

    /**
     * Output looks like "[USERCENTRICS][WARNING] text", with " | cause: ..." appended only when a
     * throwable is given.
     */
    fun log(level: UsercentricsLoggerLevel, message: String, throwable: Throwable?) {
        println(
            "[USERCENTRICS][${level.name}] $message" +
                    (throwable?.let { " | cause: ${d_2.r(throwable)}" } ?: "")
        )
    }

    companion object
}
