// Stand-in for the mobile-services wrapper's LocationSettingsRequest, built into the
// play-services-location request.
package mobileservices.location;

public class LocationSettingsRequest {
    final com.google.android.gms.location.LocationSettingsRequest request;

    private LocationSettingsRequest(com.google.android.gms.location.LocationSettingsRequest request) {
        this.request = request;
    }

    public static class Builder {
        private final com.google.android.gms.location.LocationSettingsRequest.Builder builder =
                new com.google.android.gms.location.LocationSettingsRequest.Builder();

        public Builder addLocationRequest(LocationRequest request) {
            builder.addLocationRequest(request.toGms());
            return this;
        }

        public Builder setAlwaysShow(boolean alwaysShow) {
            builder.setAlwaysShow(alwaysShow);
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(builder.build());
        }
    }
}
