// Stand-in for the mobile-services wrapper's FusedLocationProviderClient: hands on to the
// play-services-location FusedLocationProviderClient.
package mobileservices.location;

import android.location.Location;
import android.os.Looper;

import mobileservices.tasks.Task;

public class FusedLocationProviderClient {
    private final com.google.android.gms.location.FusedLocationProviderClient client;

    FusedLocationProviderClient(com.google.android.gms.location.FusedLocationProviderClient client) {
        this.client = client;
    }

    public Task<Location> getLastLocation() {
        return new Task<>(client.getLastLocation());
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        // A null looper means the main looper here; play-services uses the calling thread's
        // looper.
        return new Task<>(client.requestLocationUpdates(request.toGms(), callback.delegate,
                looper != null ? looper : Looper.getMainLooper()));
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return new Task<>(client.removeLocationUpdates(callback.delegate));
    }
}
