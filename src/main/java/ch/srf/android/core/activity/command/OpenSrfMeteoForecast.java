package ch.srf.android.core.activity.command;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ch.srf.android.eco.SrfApp;

import java.text.MessageFormat;

/**
 * Opens the meteo app's forecast for locationId. It refuses when that app has no launch intent or
 * locationId is null.
 */
public class OpenSrfMeteoForecast extends ActivityCommand {

    private static final String URI_PATTERN = "srfmeteo://forecast/{0}";
    private String locationId;

    public OpenSrfMeteoForecast(String locationId) {
        this.locationId = locationId;
    }


    @Override
    protected boolean canLaunch(Context ctx) {
        return SrfApp.getMeteoApp(ctx).getIntent() != null && locationId != null;
    }

    @Override
    protected Intent buildIntent(Context ctx) {
        Intent intent = SrfApp.getMeteoApp(ctx).getIntent();
        // locationId is inserted into the URI as is, without encoding.
        intent.setData(Uri.parse(MessageFormat.format(URI_PATTERN, locationId)));
        return intent;
    }

}
