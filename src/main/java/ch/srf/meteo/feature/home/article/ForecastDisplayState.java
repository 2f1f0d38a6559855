package ch.srf.meteo.feature.home.article;

import android.net.Uri;

/**
 * Implementations report whether the forecast is the latest and the URI of its icon.
 */
public interface ForecastDisplayState {
    boolean isLatest();

    Uri getIconUri();
}
