/*
 * Supplies a Retrofit Converter.Factory built from a Moshi instance: get() fetches Moshi from the
 * stored provider and passes it to provideConverterFactory, which delegates to
 * SerializationModule.INSTANCE.
 */
package ch.srf.android.tracking.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

import retrofit2.Converter;

public final class SerializationModule_ProvideConverterFactoryFactory implements Provider {
    private final Provider moshiProvider;

    public SerializationModule_ProvideConverterFactoryFactory(Provider moshiProvider) {
        this.moshiProvider = moshiProvider;
    }

    @Override
    public Converter.Factory get() {
        return provideConverterFactory((Moshi) moshiProvider.get());
    }

    public static SerializationModule_ProvideConverterFactoryFactory create(Provider moshiProvider) {
        return new SerializationModule_ProvideConverterFactoryFactory(moshiProvider);
    }

    public static Converter.Factory provideConverterFactory(Moshi moshi) {
        Converter.Factory converterFactory = SerializationModule.INSTANCE.provideConverterFactory(moshi);
        // Throws NullPointerException if the module returned null, so callers never receive a null
        // converter factory.
        Preconditions.checkNotNullFromProvides(converterFactory);
        return converterFactory;
    }
}
