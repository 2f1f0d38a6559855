/*
 * Sealed tracking error with a single case, a communication failure that carries its exception.
 */
package ch.srf.android.tracking.service

sealed interface TrackingError {
    data class Communication(val exception: Exception) : TrackingError
}
