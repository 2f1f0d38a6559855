// Stand-in for the mobile-services wrapper's LocationServices: the clients, made from those of
// play-services-location.
package mobileservices.location;

import android.app.Activity;
import android.content.Context;

public final class LocationServices {
    private LocationServices() {}

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(
                com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(context));
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(
                com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(activity));
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(com.google.android.gms.location.LocationServices.getSettingsClient(context));
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(com.google.android.gms.location.LocationServices.getSettingsClient(activity));
    }
}
