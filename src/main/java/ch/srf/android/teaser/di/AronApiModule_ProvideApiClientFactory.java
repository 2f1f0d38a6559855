/*
 * Builds the ApiClient for dependency injection. On each call, get() pulls an OkHttpClient.Builder
 * and a base URL string from its two providers and hands them to
 * AronApiModule.INSTANCE.provideApiClient, which must not return null.
 */
package ch.srf.android.teaser.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import ch.srf.android.teaser.aron.infrastructure.ApiClient;

import okhttp3.OkHttpClient;

public final class AronApiModule_ProvideApiClientFactory implements Provider {
    private final Provider httpClientBuilderProvider;
    private final Provider teaserBaseUrlProvider;

    /**
     * Nothing is cached: each call asks both providers again and calls the module again.
     */
    @Override
    public ApiClient get() {
        // Both provider results are cast, to OkHttpClient.Builder and String, so a provider bound to another type
        // fails here with ClassCastException.
        return provideApiClient((OkHttpClient.Builder) this.httpClientBuilderProvider.get(), (String) this.teaserBaseUrlProvider.get());
    }

    /**
     * Argument order matters here and in create(): the builder provider comes first and the URL
     * provider second.
     */
    public AronApiModule_ProvideApiClientFactory(Provider httpClientBuilderProvider, Provider teaserBaseUrlProvider) {
        this.httpClientBuilderProvider = httpClientBuilderProvider;
        this.teaserBaseUrlProvider = teaserBaseUrlProvider;
    }

    public static AronApiModule_ProvideApiClientFactory create(Provider httpClientBuilderProvider, Provider teaserBaseUrlProvider) {
        return new AronApiModule_ProvideApiClientFactory(httpClientBuilderProvider, teaserBaseUrlProvider);
    }

    /**
     * Static entry point that needs no factory instance. Preconditions.checkNotNullFromProvides
     * throws NullPointerException if the module returns null, so callers never receive null.
     */
    public static ApiClient provideApiClient(OkHttpClient.Builder httpClientBuilder, String teaserBaseUrl) {
        ApiClient client = AronApiModule.INSTANCE.provideApiClient(httpClientBuilder, teaserBaseUrl);
        Preconditions.checkNotNullFromProvides(client);
        return client;
    }
}
