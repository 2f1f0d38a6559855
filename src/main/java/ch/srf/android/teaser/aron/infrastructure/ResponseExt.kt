package ch.srf.android.teaser.aron.infrastructure

import com.squareup.moshi.Moshi
import retrofit2.Response

/**
 * Parses the error body of this response into [T].
 */
public inline fun <reified T : Any> Response<*>.getErrorResponse(serializerBuilder: Moshi.Builder = Serializer.moshiBuilder): T? {
    // A new Moshi is built from the builder on every call.
    val adapter = serializerBuilder.build().adapter(T::class.java)
    // No error body gives null; malformed JSON makes fromJson throw.
    return errorBody()?.string()?.let { adapter.fromJson(it) }
}
