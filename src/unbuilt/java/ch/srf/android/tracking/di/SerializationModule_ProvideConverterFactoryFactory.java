package ch.srf.android.tracking.di;

import inject.Provider;

import checks.ProvisionChecks;

import com.squareup.moshi.Moshi;

import retrofit2.h_2;

public final class SerializationModule_ProvideConverterFactoryFactory implements Provider {
    private final Provider moshiProvider;

    public SerializationModule_ProvideConverterFactoryFactory(Provider provider) {
        this.moshiProvider = provider;
    }

    @Override
    public h_2 get() {
        // Fetches Moshi from the provider on every call. A value that is not a Moshi throws
        // ClassCastException.
        return provideConverterFactory((Moshi) moshiProvider.get());
    }

    public static SerializationModule_ProvideConverterFactoryFactory create(Provider provider) {
        return new SerializationModule_ProvideConverterFactoryFactory(provider);
    }

    public static h_2 provideConverterFactory(Moshi moshi) {
        h_2 converterFactory = SerializationModule.INSTANCE.provideConverterFactory(moshi);
        // Every result passes this check, whether it comes through get() or a direct static call.
        ProvisionChecks.checkNotNullFromProvides(converterFactory);
        return converterFactory;
    }
}
