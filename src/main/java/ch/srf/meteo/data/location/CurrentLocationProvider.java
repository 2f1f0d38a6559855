/*
 * Supplies device coordinates in two ways: a shared flow of location updates and a one-shot
 * request that answers a suspended coroutine. The constructor reads a minimum update interval and
 * a minimum distance from remote config for the current environment. It passes both to the
 * coordinates flow builder and shares that flow's output in the given scope. requestLocation asks
 * the fused location client once and bridges the task's listeners into the continuation, which
 * receives either the location or an ErrorResult.
 */
package ch.srf.meteo.data.location;

import android.content.Context;

import ch.srf.meteo.data.source.config.AppConfig;
import ch.srf.meteo.data.source.config.EnvironmentConfigLookup;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharingStarted;

public final class CurrentLocationProvider {
  public final FusedLocationProviderClient locationClient;
  public final Context context;
  /**
   * Hot flow whose upstream runs only while a collector is subscribed, with no replayed value for
   * new subscribers.
   */
  public final SharedFlow<app.weather.Coordinates> coordinates;

  public CurrentLocationProvider(
      AppConfig config,
      FusedLocationProviderClient locationClient,
      CoroutineScope scope,
      Context context) {
    this.locationClient = locationClient;
    this.context = context;
    // The config value is whole seconds turned into a Duration; for example, a stored 30 becomes
    // 30 seconds.
    var minUpdateInterval =
        DurationKt.toDuration(
            EnvironmentConfigLookup.INSTANCE.getConfigValue(
                    config.getRepository().getFirebaseConfig(),
                    "minGeolocationUpdateIntervalInSeconds",
                    config.getSrfEnvironment())
                .asLong(),
            DurationUnit.SECONDS);
    // The distance in meters is read as a long and narrowed to int by the cast.
    var minUpdateDistance =
        (int)
            EnvironmentConfigLookup.INSTANCE.getConfigValue(
                    config.getRepository().getFirebaseConfig(),
                    "minGeolocationUpdateDistanceInMeters",
                    config.getSrfEnvironment())
                .asLong();
    // WhileSubscribed with a zero stop timeout stops the upstream as soon as the last subscriber
    // leaves and restarts it for the next one; with replay 0, a late subscriber waits for the next
    // update.
    this.coordinates =
        FlowKt.shareIn(
            CurrentLocationManagerKt.coordinates(locationClient, minUpdateInterval, minUpdateDistance),
            /*scope=*/ scope,
            /*started=*/ SharingStarted.Companion.WhileSubscribed(0, Long.MAX_VALUE),
            0);
  }

  /** Requests the current location and resumes the continuation with the result or the error. */
  public static final void requestLocation(
      CurrentLocationProvider instance, CancellableContinuation<LocationSource> continuation) {
    try {
      // A single request at balanced power accuracy; the token comes from a new source made on
      // each call.
      Task<android.location.Location> task =
          instance.locationClient.getCurrentLocation(
              Priority.PRIORITY_BALANCED_POWER_ACCURACY, new CancellationTokenSource().getToken());
      // Success and failure listeners both resume the same continuation.
      task.addOnSuccessListener(
          location -> CurrentLocationManagerKt.resumeWithLocation(continuation, location));
      task.addOnFailureListener(
          e -> {
            // Failures are passed on as a value holding ErrorResult, so the caller gets a value
            // instead of a thrown exception.
            if (continuation.isActive()) continuation.resumeWith(new ErrorResult(e));
          });
    } catch (Exception e) {
      // The error is delivered only when the continuation is still active.
      if (continuation.isActive()) continuation.resumeWith(new ErrorResult(e));
    }
  }
}
