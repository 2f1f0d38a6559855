/*
 * Applies fn to the data of a successful Result and rebuilds the other outcomes without calling
 * fn.
 */
@file:JvmName("ResultKt")

package ch.srf.android.data.util

inline fun <T, S> Result<T>.map(fn: (T) -> S): Result<S> = when(this) {
    is SuccessResult -> SuccessResult(fn(data))
    is LoadingResult -> LoadingResult
    is ErrorResult -> ErrorResult(message)
}
