/*
 * Builds SrfTrackingService instances for injection. get() reads five dependencies from stored
 * providers (a coroutine scope, a MappClient, a UdpService, a TrackingDataProvider and a java.time
 * Clock), casts each, and passes them to newInstance, which calls the constructor directly. Each
 * get() creates a new service object; whether the dependencies themselves are shared depends on
 * the providers passed in.
 */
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
     * Providers must arrive in the order scope, Mapp client, UDP service, tracking data, clock; a
     * mix-up shows only later, as a ClassCastException when get() casts.
     */
    public SrfTrackingService_Factory(Provider scopeProvider, Provider mappClientProvider, Provider udpServiceProvider, Provider trackingDataProvider, Provider clockProvider) {
        this.scopeProvider = scopeProvider;
        this.mappClientProvider = mappClientProvider;
        this.udpServiceProvider = udpServiceProvider;
        this.trackingDataProvider = trackingDataProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public SrfTrackingService get() {
        return newInstance((CoroutineScope) this.scopeProvider.get(), (MappClient) this.mappClientProvider.get(), (UdpService) this.udpServiceProvider.get(), (TrackingDataProvider) this.trackingDataProvider.get(), (Clock) this.clockProvider.get());
    }

    public static SrfTrackingService_Factory create(Provider scopeProvider, Provider mappClientProvider, Provider udpServiceProvider, Provider trackingDataProvider, Provider clockProvider) {
        return new SrfTrackingService_Factory(scopeProvider, mappClientProvider, udpServiceProvider, trackingDataProvider, clockProvider);
    }

    public static SrfTrackingService newInstance(CoroutineScope coroutineScope, MappClient mappClient, UdpService udpService, TrackingDataProvider trackingDataProvider, Clock clock) {
        return new SrfTrackingService(coroutineScope, mappClient, udpService, trackingDataProvider, clock);
    }
}
