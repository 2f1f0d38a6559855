/*
 * Shared stateless instance whose invoke returns a new MapStyleUrl wrapping a fixed style JSON
 * address on every call.
 */
package ch.srf.meteo.feature.common.map;

import functions.ActionCallback;

public final class MapStyleUrlProvider implements ActionCallback {
    public static final MapStyleUrlProvider INSTANCE = new MapStyleUrlProvider();

    @Override
    public final Object invoke() {
        return new MapStyleUrl("http://localhost/meteo/map/tiles/styles/srf_meteo_ch/style.json");
    }
}
