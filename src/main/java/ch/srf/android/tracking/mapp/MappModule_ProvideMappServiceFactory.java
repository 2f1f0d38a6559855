package ch.srf.android.tracking.mapp;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import ch.srf.android.tracking.metadata.AppMetaData;

import retrofit2.Converter;

public final class MappModule_ProvideMappServiceFactory implements Provider {
    private final Provider appMetaDataProvider;
    private final Provider converterFactoryProvider;
    private final Provider mappConfigProvider;

    /**
     * Provider order is converter factory, AppMetaData, MappConfig, and create() and get() rely on
     * it. A mix-up only shows as a ClassCastException in get().
     */
    public MappModule_ProvideMappServiceFactory(Provider provider, Provider provider2, Provider provider3) {
        this.converterFactoryProvider = provider;
        this.appMetaDataProvider = provider2;
        this.mappConfigProvider = provider3;
    }

    @Override
    public MappService get() {
        return provideMappService((Converter.Factory) converterFactoryProvider.get(), (AppMetaData) appMetaDataProvider.get(), (MappConfig) mappConfigProvider.get());
    }

    public static MappModule_ProvideMappServiceFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new MappModule_ProvideMappServiceFactory(provider, provider2, provider3);
    }

    public static MappService provideMappService(Converter.Factory converterFactory, AppMetaData appMetaData, MappConfig mappConfig) {
        MappService service = MappModule.INSTANCE.provideMappService(converterFactory, appMetaData, mappConfig);
        // The check runs on every call, whether it is reached through get() or the static method.
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
