/*
 * Successful outcome of a Result, holding the loaded data.
 */
package ch.srf.android.data.util

data class SuccessResult<out T>(val data: T) : Result<T>()
