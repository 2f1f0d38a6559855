/*
 * Supplies a UdpService for injection: each get() reads a Retrofit Converter.Factory, an
 * AppMetaData and a UdpConfig from three stored providers and passes them to
 * UdpModule.INSTANCE.provideUdpService. A null result from the module is rejected with
 * NullPointerException before it reaches a caller. This class keeps no cached service of its own.
 */
package ch.srf.android.tracking.udp;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import ch.srf.android.tracking.metadata.AppMetaData;

import retrofit2.Converter;

public final class UdpModule_ProvideUdpServiceFactory implements Provider {
    private final Provider appMetaDataProvider;
    private final Provider converterFactoryProvider;
    private final Provider udpConfigProvider;

    /**
     * Argument order is converter factory, app metadata, UDP config, matching create(); the casts
     * in get() rely on each provider sitting in its matching field.
     */
    public UdpModule_ProvideUdpServiceFactory(Provider converterFactoryProvider, Provider appMetaDataProvider, Provider udpConfigProvider) {
        this.converterFactoryProvider = converterFactoryProvider;
        this.appMetaDataProvider = appMetaDataProvider;
        this.udpConfigProvider = udpConfigProvider;
    }

    @Override
    public UdpService get() {
        return provideUdpService((Converter.Factory) converterFactoryProvider.get(), (AppMetaData) appMetaDataProvider.get(), (UdpConfig) udpConfigProvider.get());
    }

    public static UdpModule_ProvideUdpServiceFactory create(Provider converterFactoryProvider, Provider appMetaDataProvider, Provider udpConfigProvider) {
        return new UdpModule_ProvideUdpServiceFactory(converterFactoryProvider, appMetaDataProvider, udpConfigProvider);
    }

    public static UdpService provideUdpService(Converter.Factory converterFactory, AppMetaData appMetaData, UdpConfig udpConfig) {
        UdpService service = UdpModule.INSTANCE.provideUdpService(converterFactory, appMetaData, udpConfig);
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
