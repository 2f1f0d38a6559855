/*
 * Failed outcome of a Result, carrying only a message and no data.
 */
package ch.srf.android.data.util

data class ErrorResult(val message: String) : Result<Nothing>()
