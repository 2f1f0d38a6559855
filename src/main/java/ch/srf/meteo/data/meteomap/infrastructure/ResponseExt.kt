/*
 * Extension that decodes a Retrofit response's error body into T with a newly built Gson,
 * returning null when there is no error body.
 */
package ch.srf.meteo.data.meteomap.infrastructure

import com.google.gson.GsonBuilder

import retrofit2.Response

inline fun <reified T> Response<*>.getErrorResponse(serializerBuilder: GsonBuilder = Serializer.gsonBuilder): T? {
    val serializer = serializerBuilder.create()
    val reader = errorBody()?.charStream()
    if (reader != null) {
        return serializer.fromJson(reader, T::class.java)
    }
    return null
}
