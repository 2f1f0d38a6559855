/*
 * Supplies a MappService for injection: each get() reads a Retrofit Converter.Factory, an
 * AppMetaData and a MappConfig from three stored providers, casts them, and passes them to
 * MappModule.INSTANCE.provideMappService. The static provideMappService rejects a null result with
 * NullPointerException, so callers never see null. This class keeps no cached service of its own.
 */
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
     * Parameter order is converter factory, app metadata, config, which differs from the field
     * declaration order; create() forwards in this same order, and swapping two providers would
     * cause a ClassCastException in get().
     */
    public MappModule_ProvideMappServiceFactory(Provider converterFactoryProvider, Provider appMetaDataProvider, Provider mappConfigProvider) {
        this.converterFactoryProvider = converterFactoryProvider;
        this.appMetaDataProvider = appMetaDataProvider;
        this.mappConfigProvider = mappConfigProvider;
    }

    @Override
    public MappService get() {
        return provideMappService((Converter.Factory) converterFactoryProvider.get(), (AppMetaData) appMetaDataProvider.get(), (MappConfig) mappConfigProvider.get());
    }

    public static MappModule_ProvideMappServiceFactory create(Provider converterFactoryProvider, Provider appMetaDataProvider, Provider mappConfigProvider) {
        return new MappModule_ProvideMappServiceFactory(converterFactoryProvider, appMetaDataProvider, mappConfigProvider);
    }

    public static MappService provideMappService(Converter.Factory converterFactory, AppMetaData appMetaData, MappConfig mappConfig) {
        MappService service = MappModule.INSTANCE.provideMappService(converterFactory, appMetaData, mappConfig);
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
