// Stand-in for the mobile-services wrapper's SettingsClient: hands on to the
// play-services-location SettingsClient.
package mobileservices.location;

import com.google.android.gms.location.LocationSettingsResponse;

import mobileservices.tasks.Task;

public class SettingsClient {
    private final com.google.android.gms.location.SettingsClient client;

    SettingsClient(com.google.android.gms.location.SettingsClient client) {
        this.client = client;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        return new Task<>(client.checkLocationSettings(request.request));
    }
}
