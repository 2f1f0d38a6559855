/*
 * Supplies IlApi for dependency injection. Each get() reads a Retrofit Converter.Factory, a base
 * URL string and an OkHttpClient.Builder from three providers and passes them to
 * IlApiModule.INSTANCE.provideIlApi, which must not return null.
 */
package ch.srf.android.teaser.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import ch.srf.android.teaser.IlApi;

import okhttp3.OkHttpClient;

import retrofit2.Converter;

public final class IlApiModule_ProvideIlApiFactory implements Provider {
    private final Provider clientBuilderProvider;
    private final Provider converterFactoryProvider;
    private final Provider ilBaseUrlProvider;

    @Override
    public IlApi get() {
        // Provider values are cast to their expected types, so a mismatched binding raises
        // ClassCastException. Nothing is cached, so the module is called again each time.
        return provideIlApi((Converter.Factory) this.converterFactoryProvider.get(), (String) this.ilBaseUrlProvider.get(), (OkHttpClient.Builder) this.clientBuilderProvider.get());
    }

    /**
     * Parameter order is converter factory, base URL, client builder, which differs from the field
     * declaration order. create() and provideIlApi use the same order as this constructor.
     */
    public IlApiModule_ProvideIlApiFactory(Provider converterFactoryProvider, Provider ilBaseUrlProvider, Provider clientBuilderProvider) {
        this.converterFactoryProvider = converterFactoryProvider;
        this.ilBaseUrlProvider = ilBaseUrlProvider;
        this.clientBuilderProvider = clientBuilderProvider;
    }

    public static IlApiModule_ProvideIlApiFactory create(Provider converterFactoryProvider, Provider ilBaseUrlProvider, Provider clientBuilderProvider) {
        return new IlApiModule_ProvideIlApiFactory(converterFactoryProvider, ilBaseUrlProvider, clientBuilderProvider);
    }

    public static IlApi provideIlApi(Converter.Factory converterFactory, String ilBaseUrl, OkHttpClient.Builder clientBuilder) {
        IlApi api = IlApiModule.INSTANCE.provideIlApi(converterFactory, ilBaseUrl, clientBuilder);
        // Throws NullPointerException when the module returns null.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}
