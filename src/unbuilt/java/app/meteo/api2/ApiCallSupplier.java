/*
 * Index 0 and 1 select the primary and secondary builders, and any other value, negative ones
 * included, the tertiary one.
 */
package app.meteo.api2;

import Ya.a_2;

import ch.srf.meteo.data.meteomap.infrastructure.ApiClient;

// Lazily produces one of the client's values, chosen by index.
public final class ApiCallSupplier implements a_2 {
    public final int index;
    public final ApiClient client;

    public ApiCallSupplier(ApiClient client, int index) {
        this.index = index;
        this.client = client;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        ApiClient client = this.client;
        switch (index) {
            // Nothing is stored in this supplier, so each invoke call goes to ApiClient again.
            case 0: return ApiClient.buildPrimaryValue(client);
            case 1: return ApiClient.buildSecondaryValue(client);
            default: return ApiClient.buildTertiaryValue(client);
        }
    }
}
