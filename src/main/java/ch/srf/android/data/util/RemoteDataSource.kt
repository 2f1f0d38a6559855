/*
 * Base class that wraps a suspending Retrofit call into a Result. A 2xx response with a body
 * becomes SuccessResult. Every other outcome, including a thrown exception, is logged and becomes
 * an ErrorResult.
 */
package ch.srf.android.data.util

import logging.Logger
import retrofit2.Response

abstract class RemoteDataSource {

    private fun <T> error(message: String): Result<T> {
        Logger.Companion.log(message)
        return ErrorResult("Remote call has failed for a following reason: $message")
    }

    suspend fun <T> getResult(call: suspend () -> Response<T>): Result<T> {
        return try {
            val response = call()
            // A successful status with a null body, such as an empty 204 reply, is still reported
            // as an error.
            if (response.raw().isSuccessful) {
                val body = response.body()
                if (body != null) {
                    SuccessResult(body)
                } else {
                    error(" ${response.raw().code}, ${response.raw().message}, ${response.raw().request.url}")
                }
            } else {
                error(" ${response.raw().code}, ${response.raw().message}, ${response.raw().request.url}")
            }
        } catch (e: Exception) {
            error(e.message ?: e.toString())
        }
    }
}
