/*
 * The static factory returns a JDK dynamic proxy for FusedLocationProviderClient that dispatches
 * on the called method's name. Each client gets its own synchronized map from the callback passed
 * to requestLocationUpdates to the platform LocationListener made for it, so removeLocationUpdates
 * can unregister that listener. Two helpers do the platform work: lastKnown picks the newest fix
 * of the enabled providers, and request subscribes one listener to every enabled provider except
 * the passive one. A method with no branch gets a failed Task with API_NOT_CONNECTED status if it
 * returns a Task, and an UnsupportedOperationException otherwise.
 */
package ch.srf.android.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test host: Google Play services, which serves play-services-location's fused location client on
 * a device, is not there under Robolectric. Here the client reads the platform LocationManager
 * (Robolectric's shadow: a test or the launcher gives the fix with simulateLocation): the last
 * known location, the current one (the last known, else the next that comes in) and location
 * updates to a LocationCallback. Other calls fail as without Play services.
 */
@Implements(LocationServices.class)
public class ShadowLocationServices {
    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager manager = context.getSystemService(LocationManager.class);
        // Each proxy has its own map, so a callback can only be removed through the client it was
        // registered with.
        Map<Object, LocationListener> listeners = Collections.synchronizedMap(new HashMap<>());
        return (FusedLocationProviderClient) Proxy.newProxyInstance(
                FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class},
                (proxy, method, args) -> {
                    // Dispatch goes by name alone, so every overload of a name enters the same
                    // branch, and the argument checks below tell the overloads apart.
                    switch (method.getName()) {
                        case "getLastLocation":
                            // This is a completed task whose result is null when no enabled
                            // provider has a fix.
                            return Tasks.forResult(lastKnown(manager));
                        case "getCurrentLocation": {
                            Location last = lastKnown(manager);
                            // An existing fix wins however old it is. Otherwise the task stays
                            // open until the first new fix from any provider.
                            if (last != null) return Tasks.forResult(last);
                            TaskCompletionSource<Location> next = new TaskCompletionSource<>();
                            // Interval 0 and distance 0 let the very first fix through.
                            request(manager, 0, 0, new LocationListener() {
                                @Override
                                public void onLocationChanged(Location location) {
                                    // The listener unregisters itself on its first fix.
                                    // trySetResult returns false instead of throwing if a fix from
                                    // another provider arrives after the task was already
                                    // completed.
                                    manager.removeUpdates(this);
                                    next.trySetResult(location);
                                }
                            }, Looper.getMainLooper());
                            return next.getTask();
                        }
                        case "requestLocationUpdates":
                            // Only the (LocationRequest, LocationCallback, Looper) form is served.
                            // For example, the (LocationRequest, Executor, LocationCallback) form
                            // has an Executor in args[1], so it breaks out and gets the
                            // API_NOT_CONNECTED task.
                            if (args.length == 3 && args[1] instanceof LocationCallback) {
                                LocationRequest request = (LocationRequest) args[0];
                                LocationCallback callback = (LocationCallback) args[1];
                                // Each platform fix reaches the callback as a one-element
                                // LocationResult.
                                LocationListener listener = location ->
                                        callback.onLocationResult(LocationResult.create(List.of(location)));
                                listeners.put(callback, listener);
                                // The request's minimum update interval and distance become the
                                // platform minTime and minDistance, and a null looper falls back
                                // to the main looper.
                                request(manager, request.getMinUpdateIntervalMillis(), request.getMinUpdateDistanceMeters(),
                                        listener, args[2] != null ? (Looper) args[2] : Looper.getMainLooper());
                                return Tasks.forResult(null);
                            }
                            break;
                        case "removeLocationUpdates": {
                            // An unknown key, such as a callback never registered, removes nothing
                            // and still returns a completed task.
                            LocationListener listener = listeners.remove(args[0]);
                            if (listener != null) manager.removeUpdates(listener);
                            return Tasks.forResult(null);
                        }
                        case "getApiKey":
                            return null;
                        // Object methods reach the handler too, so identity-based hashCode and
                        // equals keep the proxy usable as a map key and in comparisons.
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        case "toString":
                            return "FusedLocationProviderClient over LocationManager";
                    }
                    // Any method without a branch that returns a Task gets a failed task with an
                    // ApiException, which is what a caller sees without Play services.
                    if (Task.class.isAssignableFrom(method.getReturnType())) {
                        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        // The Activity overload goes through the Context one, and each call builds a new proxy
        // with an empty listener map.
        return getFusedLocationProviderClient((Context) activity);
    }

    /** The newest last known location of the device's providers, or null. */
    private static Location lastKnown(LocationManager manager) {
        // The fix with the greatest time is kept, and on equal times the first one found stays.
        // For example, gps at time 1000 and network at 2000 gives the network fix. No enabled
        // provider, or no fixes, gives null.
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) newest = location;
        }
        return newest;
    }

    private static void request(LocationManager manager, long interval, float distance, LocationListener listener, Looper looper) {
        // Every enabled provider except the passive one gets the same listener, so one listener
        // can receive a fix from each of them.
        for (String provider : new ArrayList<>(manager.getProviders(true))) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                manager.requestLocationUpdates(provider, interval, distance, listener, looper);
            }
        }
    }
}
