package ch.srf.meteo.feature.home.article;

import android.net.Uri;

/**
 * Implementations report whether the app is online (isEnabled; false shows the offline banner) and the URI of its icon.
 */
public interface ForecastDisplayState {
    boolean isEnabled();

    Uri getIconUri();
}
