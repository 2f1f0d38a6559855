// Stand-in for the mobile-services wrapper's LocationCallback: receives the updates that
// play-services-location delivers.
package mobileservices.location;

public abstract class LocationCallback {
    /**
     * Only results pass on; play-services' onLocationAvailability calls are dropped here.
     */
    final com.google.android.gms.location.LocationCallback delegate =
            new com.google.android.gms.location.LocationCallback() {
                @Override
                public void onLocationResult(com.google.android.gms.location.LocationResult result) {
                    LocationCallback.this.onLocationResult(new LocationResult(result.getLocations()));
                }
            };

    public void onLocationResult(LocationResult locationResult) {
    }
}
