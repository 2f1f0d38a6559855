/*
 * Tracks the device location through the Android LocationManager. It pushes an
 * event.core.locationChanged event onto the shared event bus when the last known fix appears,
 * disappears or moves further than the threshold. Setup is fluent, and context must be set before
 * attach, location, update or provider, since each reads the location service from it. attach
 * registers with GPS when it is allowed and with the network provider, records in providers which
 * registrations succeeded, then reads the last known fix. The query methods and provider callbacks
 * call attach again whenever no provider is recorded as attached.
 */
package ch.srf.android.core.event.adapter;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Looper;

import ch.srf.android.core.event.EventBus;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.intf.aware.ContextAware;

import java.util.HashMap;
import java.util.Map;

public class LocationAdapter implements LocationListener, EventBus.Consumer, ContextAware {

    /**
     * In milliseconds; passed as the minimum time between updates when tracking.
     */
    private static final int DEFAULT_UPDATE_PERIOD = 10000;

    private Context context;

    private int period = DEFAULT_UPDATE_PERIOD;

    /**
     * In metres. It is used both as the minimum distance for continuous updates and as the
     * distance a new fix must move to count as a change. It is zero by default, so any movement
     * counts.
     */
    private float threshold;

    private Location currentLocation;

    private boolean allowGps;

    private boolean allowTracking;

    private EventBus eventBus;

    /**
     * Maps each provider name to whether this adapter counts it as attached; a missing key is
     * treated like false.
     */
    private Map<String, Boolean> providers;

    public LocationAdapter() {
        eventBus = new EventBus(this);
        providers = new HashMap<String, Boolean>();
    }

    public LocationAdapter from(final Context context) {
        this.context = context;
        return this;
    }

    public LocationAdapter threshold(float threshold) {
        this.threshold = threshold;
        return this;
    }

    public LocationAdapter period(int period) {
        this.period = period;
        return this;
    }

    public LocationAdapter allowGps(boolean allowGps) {
        this.allowGps = allowGps;
        return this;
    }

    public LocationAdapter allowTracking(boolean allowTracking) {
        this.allowTracking = allowTracking;
        return this;
    }

    public LocationAdapter attach() {
        if (LogHelper.isEnabled(LogHelper.DEBUG)) {
            LogHelper.log(this, LogHelper.DEBUG, "attach localizer");
        }

        // Without tracking, each provider is asked for one fix instead of periodic updates.
        boolean singleUpdate = !allowTracking;

        LocationManager locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // The GPS entry is written as false when GPS is disallowed, disabled or fails to register,
        // which overwrites a true value left by an earlier attach.
        if (allowGps && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                registerLocationUpdates(LocationManager.GPS_PROVIDER, singleUpdate)) {
            providers.put(LocationManager.GPS_PROVIDER, true);
        } else {
            providers.put(LocationManager.GPS_PROVIDER, false);
        }

        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) &&
                registerLocationUpdates(LocationManager.NETWORK_PROVIDER, singleUpdate)) {

            providers.put(LocationManager.NETWORK_PROVIDER, true);
        } else {
            providers.put(LocationManager.NETWORK_PROVIDER, false);
        }

        // Reads the last known fix right away instead of waiting for the first callback.
        updateCurrentLocation();
        return this;
    }

    public LocationAdapter detach() {
        if (LogHelper.isEnabled(LogHelper.DEBUG)) {
            LogHelper.log(this, LogHelper.DEBUG, "detach localizer");
        }

        if (context != null) {
            final LocationManager locationManager =
                    (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            try {
                locationManager.removeUpdates(this);
            } catch (SecurityException e) {
                LogHelper.log(this, LogHelper.WARN, "not allowed to remove updates");
            } catch (Exception e) {
                LogHelper.log(this, LogHelper.ERROR, "failed to unregister for location updates", e);
            }
        }

        // Keeps the provider keys but marks each one detached, so the next location, update or
        // provider call attaches again.
        for (final String provider : providers.keySet()) {
            providers.put(provider, false);
        }

        return this;
    }

    public Location location() {
        ensureAtLeastOneProviderAttachedAndUpdateLocation();
        return currentLocation;
    }

    public LocationAdapter update() {
        ensureAtLeastOneProviderAttachedAndUpdateLocation();
        return this;
    }

    public String provider() {
        ensureAtLeastOneProviderAttachedAndUpdateLocation();
        // GPS wins when both providers are attached. The result is null when neither is attached,
        // even after the reattach attempt.
        if (isGpsProviderAttached()) {
            return LocationManager.GPS_PROVIDER;
        }

        if (isNetworkProviderAttached()) {
            return LocationManager.NETWORK_PROVIDER;
        }

        return null;
    }

    @Override
    public void onProviderDisabled(final String provider) {
        providers.put(provider, false);
        // try to attach to another provider and update current location
        ensureAtLeastOneProviderAttachedAndUpdateLocation();
    }

    @Override
    public void onProviderEnabled(final String provider) {
        providers.put(provider, true);
        ensureAtLeastOneProviderAttachedAndUpdateLocation();
    }

    @Override
    public void onStatusChanged(final String provider, final int status, final Bundle extras) {
        // Only AVAILABLE counts as attached. Any other status marks the provider detached, which
        // can trigger attach when no other provider remains.
        providers.put(provider, status == LocationProvider.AVAILABLE);
        ensureAtLeastOneProviderAttachedAndUpdateLocation();
    }

    @Override
    public void onLocationChanged(final Location location) {
        // Ignores the fix passed in and rereads the last known location from the attached
        // providers instead.
        updateCurrentLocation();
    }

    @Override
    public void onEventBusEvent(EventBus.Event event) {

    }

    // ---------------------- ContextAware

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setContext(final Context context) {
        this.context = context;
    }

    /**
     * Returns whether a registration was made. An unsupported provider, a missing permission or
     * any other failure is logged and reported as false, so attach records the provider as
     * detached.
     */
    private boolean registerLocationUpdates(final String provider, final boolean singleUpdate) {
        final LocationManager locationManager = (LocationManager) context.getSystemService
                (Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(provider)) {
            if (LogHelper.isEnabled(LogHelper.DEBUG)) {
                LogHelper.log(this, LogHelper.WARN, "can't register location updates. provider " +
                        "not enabled - provider: {0}", provider);
            }

            return false;
        }

        try {
            if (singleUpdate) {
                // The single fix is delivered through the calling thread's looper.
                locationManager.requestSingleUpdate(provider, this, Looper.myLooper());
            } else {
                locationManager.requestLocationUpdates(provider, period, threshold, this);
            }

            if (LogHelper.isEnabled(LogHelper.DEBUG)) {
                LogHelper.log(this, LogHelper.DEBUG, "attached to provider - provider: {0}",
                        provider);
            }

            return true;
        } catch (IllegalArgumentException e) {
            LogHelper.log(this, LogHelper.WARN, "can't attach to provider. provider not supported " +
                    "- provider: {0}", provider);
        } catch (SecurityException e) {
            LogHelper.log(this, LogHelper.WARN, "can't attach to provider. not allowed to call " +
                    "location updates");
        } catch (Exception e) {
            LogHelper.log(this, LogHelper.ERROR, "can't attach to provider. failed to request " +
                    "location updates", e);
        }

        return false;
    }

    private void updateCurrentLocation() {
        LocationManager locationManager = (LocationManager) context.getSystemService
                (Context.LOCATION_SERVICE);
        Location lastKnownLocation = null;

        // GPS is read first; the network fix is used only when GPS is not attached or has no fix.
        if (isGpsProviderAttached()) {
            try {
                lastKnownLocation = locationManager.getLastKnownLocation(LocationManager
                        .GPS_PROVIDER);
            } catch (SecurityException e) {
                LogHelper.log(this, LogHelper.WARN, "not allowed to gt last known gps location");
            } catch (Exception e) {
                LogHelper.log(this, LogHelper.ERROR, "failed to get location", e);
            }
        }

        if (lastKnownLocation == null && isNetworkProviderAttached()) {
            try {
                lastKnownLocation = locationManager.getLastKnownLocation(LocationManager
                        .NETWORK_PROVIDER);
            } catch (SecurityException e) {
                LogHelper.log(this, LogHelper.WARN, "not allowed to get last known network " +
                        "location");
            } catch (Exception e) {
                LogHelper.log(this, LogHelper.ERROR, "failed to get location", e);
            }
        }

        if (locationChanged(currentLocation, lastKnownLocation)) {
            if (LogHelper.isEnabled(LogHelper.DEBUG)) {
                LogHelper.log(this, LogHelper.DEBUG, "update location - location: {0}, old: {1}",
                        lastKnownLocation, currentLocation);
            }

            // A fix is stored only when it counts as a change. Drift under the threshold therefore
            // leaves the older fix in place and pushes nothing.
            currentLocation = lastKnownLocation;

            eventBus.push("event.core.locationChanged", lastKnownLocation);
        }
    }

    private boolean isGpsProviderAttached() {
        return providers.get(LocationManager.GPS_PROVIDER) != null &&
                providers.get(LocationManager.GPS_PROVIDER);
    }

    private boolean isNetworkProviderAttached() {
        return providers.get(LocationManager.NETWORK_PROVIDER) != null &&
                providers.get(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Both null is no change, a fix appearing or disappearing is a change, and otherwise the
     * distance must exceed threshold. Example: with threshold 50, fixes 40 m apart are no change
     * and fixes 60 m apart are a change.
     */
    private boolean locationChanged(Location current, Location update) {
        if (current == null && update == null) {
            return false;
        }

        if (current != null && update == null) {
            return true;
        }

        if (current == null) {
            return true;
        }

        return current.distanceTo(update) > threshold;
    }

    private void ensureAtLeastOneProviderAttachedAndUpdateLocation() {
        // Stops at the first provider marked true. An empty map, as before the first attach, also
        // leads to attach.
        boolean oneProviderAttached = false;
        for (final String provider : providers.keySet()) {
            if (providers.get(provider) != null && providers.get(provider)) {
                oneProviderAttached = true;
            } else {
                oneProviderAttached = false;
            }

            if (oneProviderAttached) {
                break;
            }
        }

        if (!oneProviderAttached) {
            // attach registers every allowed provider again, not only the missing one, and then
            // rereads the last known location.
            attach();
        }
    }

}
