// Stand-in for the mobile-services wrapper's LocationRequest: the settings of a location request,
// handed on to play-services-location as its LocationRequest.
package mobileservices.location;

public class LocationRequest {
    private int priority = 102;
    private long interval = 3_600_000L;
    private long fastestInterval = -1L;
    private int numUpdates = Integer.MAX_VALUE;
    private long expirationDuration = Long.MAX_VALUE;

    public int getPriority() { return priority; }
    /**
     * Setters skip play-services' argument checks, so a negative interval or zero numUpdates fails
     * only in toGms.
     */
    public LocationRequest setPriority(int priority) { this.priority = priority; return this; }
    public long getInterval() { return interval; }
    public LocationRequest setInterval(long interval) { this.interval = interval; return this; }
    public long getFastestInterval() { return fastestInterval; }
    public LocationRequest setFastestInterval(long fastestInterval) { this.fastestInterval = fastestInterval; return this; }
    public int getNumUpdates() { return numUpdates; }
    public LocationRequest setNumUpdates(int numUpdates) { this.numUpdates = numUpdates; return this; }
    public long getExpirationDuration() { return expirationDuration; }
    public LocationRequest setExpirationDuration(long expirationDuration) { this.expirationDuration = expirationDuration; return this; }

    com.google.android.gms.location.LocationRequest toGms() {
        com.google.android.gms.location.LocationRequest.Builder builder =
                new com.google.android.gms.location.LocationRequest.Builder(priority, interval)
                        .setMaxUpdates(numUpdates)
                        .setDurationMillis(expirationDuration);
        if (fastestInterval >= 0) {
            builder.setMinUpdateIntervalMillis(fastestInterval);
        }
        return builder.build();
    }
}
