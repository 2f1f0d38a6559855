package ch.srf.android.teaser.aron.infrastructure

import retrofit2.HttpException
import retrofit2.Response

/**
 * The body of a successful response; an HTTP error or an empty body throws.
 */
fun <T> Response<T>.bodyOrThrow(): T {
    if (!isSuccessful) throw HttpException(this)
    return body() ?: throw IllegalStateException("Empty body: ${raw().request.url}")
}
