/*
 * Supplies a MappClient for injection: each get() fetches a MappService and a MappConfig from the
 * two stored providers and passes them to MappModule.INSTANCE.provideMappClient2, whose result is
 * null-checked.
 */
package ch.srf.android.tracking.mapp;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class MappModule_ProvideMappClient2Factory implements Provider {
    private final Provider configProvider;
    private final Provider serviceProvider;

    /**
     * The service provider comes first and the config provider second; create() forwards in that
     * same order, and a swap would surface as a ClassCastException in get().
     */
    public MappModule_ProvideMappClient2Factory(Provider serviceProvider, Provider configProvider) {
        this.serviceProvider = serviceProvider;
        this.configProvider = configProvider;
    }

    @Override
    public MappClient get() {
        return provideMappClient2((MappService) serviceProvider.get(), (MappConfig) configProvider.get());
    }

    public static MappModule_ProvideMappClient2Factory create(Provider serviceProvider, Provider configProvider) {
        return new MappModule_ProvideMappClient2Factory(serviceProvider, configProvider);
    }

    public static MappClient provideMappClient2(MappService mappService, MappConfig mappConfig) {
        MappClient client = MappModule.INSTANCE.provideMappClient2(mappService, mappConfig);
        Preconditions.checkNotNullFromProvides(client);
        return client;
    }
}
