package response

import retrofit2.HttpException
import retrofit2.Response

// The body of a successful response; an error status or a missing body throws HttpException.
fun <T> Response<T>.unwrap(): T {
    val body = body()
    if (!isSuccessful || body == null) throw HttpException(this)
    return body
}

inline fun <reified T> Response<*>.unwrapBody(): T = unwrap() as T
