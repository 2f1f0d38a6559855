/*
 * Exception type used to report why a CastContext could not be obtained.
 */
package ch.srf.android.player.ext

class CastContextNotAvailableException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
