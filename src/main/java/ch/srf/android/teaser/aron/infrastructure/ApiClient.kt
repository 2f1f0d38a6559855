/*
 * Builds one Retrofit instance on the first service request and creates service implementations
 * from it. Response bodies are decoded by a Moshi adapter for each call's declared return type,
 * while request body conversion is declined.
 */
package ch.srf.android.teaser.aron.infrastructure

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Builds the content API services on [baseUrl] with the given client, reading JSON through
 * [Serializer.moshi].
 */
class ApiClient(
    private val baseUrl: String,
    private val okHttpClientBuilder: OkHttpClient.Builder,
) {
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(okHttpClientBuilder.build())
            .addConverterFactory(MoshiConverter(Serializer.moshi))
            .build()
    }

    fun <S> createService(serviceClass: Class<S>): S = retrofit.create(serviceClass)

    private class MoshiConverter(private val moshi: Moshi) : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit,
        ): Converter<ResponseBody, *> {
            val adapter: JsonAdapter<Any> = moshi.adapter(type)
            // use closes the response body after parsing, even when parsing throws; a JSON null
            // yields null.
            return Converter<ResponseBody, Any?> { body -> body.use { adapter.fromJson(it.source()) } }
        }

        // Returning null tells Retrofit this factory does not convert request bodies.
        override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>,
            retrofit: Retrofit,
        ): Converter<*, RequestBody>? = null
    }
}
