package ch.srf.android.tracking.service;

import javax.inject.Provider;

import ch.srf.android.tracking.mapp.MappClient;
import ch.srf.android.tracking.udp.UdpService;

import java.time.Clock;

import kotlinx.coroutines.CoroutineScope;

public final class SrfTrackingService_Factory implements Provider {
    private final Provider clockProvider;
    private final Provider mappClientProvider;
    private final Provider scopeProvider;
    private final Provider trackingDataProvider;
    private final Provider udpServiceProvider;

    /**
     * Positional order is scope, Mapp client, UDP service, tracking data, clock. Swapping two
     * providers still compiles but fails with ClassCastException in get().
     */
    public SrfTrackingService_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.scopeProvider = provider;
        this.mappClientProvider = provider2;
        this.udpServiceProvider = provider3;
        this.trackingDataProvider = provider4;
        this.clockProvider = provider5;
    }

    @Override
    public SrfTrackingService get() {
        // All five providers are queried on every call, and a fresh SrfTrackingService is built
        // each time.
        return newInstance((CoroutineScope) this.scopeProvider.get(), (MappClient) this.mappClientProvider.get(), (UdpService) this.udpServiceProvider.get(), (TrackingDataProvider) this.trackingDataProvider.get(), (Clock) this.clockProvider.get());
    }

    public static SrfTrackingService_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new SrfTrackingService_Factory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Bypasses the providers. The arguments go straight to the constructor in the same order.
     */
    public static SrfTrackingService newInstance(CoroutineScope coroutineScope, MappClient mappClient, UdpService udpService, TrackingDataProvider trackingDataProvider, Clock clock) {
        return new SrfTrackingService(coroutineScope, mappClient, udpService, trackingDataProvider, clock);
    }
}
