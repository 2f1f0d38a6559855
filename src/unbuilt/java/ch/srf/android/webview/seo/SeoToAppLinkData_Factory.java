/*
 * Injectable provider of SeoToAppLinkData. Each get() pulls a value from httpClientProvider and
 * passes it to newInstance, so every call yields a new SeoToAppLinkData.
 */
package ch.srf.android.webview.seo;

import javax.inject.Provider;

import okhttp3.C;

public final class SeoToAppLinkData_Factory implements Provider {
    private final Provider httpClientProvider;

    @Override
    public SeoToAppLinkData get() {
        // Throws ClassCastException if the injected provider supplies anything other than a C.
        return newInstance((C) httpClientProvider.get());
    }

    public SeoToAppLinkData_Factory(Provider httpClientProvider) {
        this.httpClientProvider = httpClientProvider;
    }

    /**
     * Static alternative to the constructor, returning a new factory around the given provider.
     */
    public static SeoToAppLinkData_Factory create(Provider httpClientProvider) {
        return new SeoToAppLinkData_Factory(httpClientProvider);
    }

    public static SeoToAppLinkData newInstance(C httpClient) {
        return new SeoToAppLinkData(httpClient);
    }
}
