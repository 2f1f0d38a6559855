package ch.srf.meteo.widget.forecast;

import android.content.Intent;
import android.net.Uri;

/**
 * Creates an action that opens the local forecast deep link for the given id.
 */
public final class LocalForecastAction {
    public static androidx.glance.action.Action localForecastIntent(String forecastId) {
        // forecastId is appended as given, so it must already be valid in a URI path. A null id
        // throws NullPointerException.
        Uri uri = Uri.parse("meteoapp://home/localforecast/".concat(forecastId));
        return androidx.glance.appwidget.action.StartActivityIntentActionKt.actionStartActivity(new Intent(Intent.ACTION_VIEW, uri), androidx.glance.action.ActionParametersKt.actionParametersOf());
    }
}
