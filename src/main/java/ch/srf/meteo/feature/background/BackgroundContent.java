package ch.srf.meteo.feature.background;

import ch.srf.android.network.UrnResource;

/**
 * A background page, given by URL and URN, with a flag for whether it has loaded.
 */
public interface BackgroundContent {
    String getUrl();

    UrnResource.Srf getUrn();

    boolean isLoaded();
}
