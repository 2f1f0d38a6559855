/*
 * Sealed base for call outcomes; covariant, so Result<Nothing> fits any Result<T>.
 */
package ch.srf.android.data.util

sealed class Result<out T>
