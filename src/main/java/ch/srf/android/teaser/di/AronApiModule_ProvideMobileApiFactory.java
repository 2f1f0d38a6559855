/*
 * Supplies MobileApi for dependency injection. On every get() call it takes the ApiClient from its
 * single provider and passes it to AronApiModule.INSTANCE.provideMobileApi.
 */
package ch.srf.android.teaser.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import ch.srf.android.teaser.aron.api.MobileApi;
import ch.srf.android.teaser.aron.infrastructure.ApiClient;

public final class AronApiModule_ProvideMobileApiFactory implements Provider {
    private final Provider apiClientProvider;

    @Override
    public MobileApi get() {
        // The provider's value is cast to ApiClient, so a binding of another type fails here with
        // ClassCastException. Nothing is cached between calls.
        return provideMobileApi((ApiClient) this.apiClientProvider.get());
    }

    public AronApiModule_ProvideMobileApiFactory(Provider apiClientProvider) {
        this.apiClientProvider = apiClientProvider;
    }

    public static AronApiModule_ProvideMobileApiFactory create(Provider apiClientProvider) {
        return new AronApiModule_ProvideMobileApiFactory(apiClientProvider);
    }

    /**
     * A null from the module is rejected by checkNotNullFromProvides with NullPointerException.
     */
    public static MobileApi provideMobileApi(ApiClient apiClient) {
        MobileApi api = AronApiModule.INSTANCE.provideMobileApi(apiClient);
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}
