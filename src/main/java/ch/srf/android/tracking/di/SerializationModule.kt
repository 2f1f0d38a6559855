/*
 * Builds the shared Moshi instance with adapters for URIs, UUIDs and date-time types, and wraps it
 * as a Retrofit converter factory.
 */
package ch.srf.android.tracking.di

import ch.srf.android.serialization.LocalDateAdapter
import ch.srf.android.serialization.LocalDateTimeAdapter
import ch.srf.android.serialization.OffsetDateTimeAdapter
import ch.srf.android.serialization.URIAdapter
import ch.srf.android.serialization.UUIDAdapter
import com.squareup.moshi.Moshi
import json.JsonAdapterFactory
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory

object SerializationModule {
    /**
     * Moshi tries adapters in the order added, so these earlier adapters win over later ones for
     * the same type.
     */
    fun provideMoshi(): Moshi =
        Moshi.Builder()
            .add(URIAdapter)
            .add(UUIDAdapter)
            .add(JsonAdapterFactory(0))
            .add(LocalDateAdapter)
            .add(LocalDateTimeAdapter)
            .add(OffsetDateTimeAdapter)
            .build()

    /**
     * Retrofit bodies are converted with whichever Moshi is passed in, usually the one built
     * above.
     */
    fun provideConverterFactory(moshi: Moshi): Converter.Factory =
        MoshiConverterFactory.create(moshi)
}
