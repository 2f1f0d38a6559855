package ch.srf.meteo.data.location;

import android.content.Context;

import app.dispatch2.ActionDispatcher;

import ch.srf.meteo.data.source.config.AppConfig;
import ch.srf.meteo.data.source.config.EnvironmentConfigLookup;

import app.dispatch.LambdaDispatcher;

import durations.Durations;

import executors.CallbackExecutor;

import kotlin.time.DurationUnit;

import kotlinx.coroutines.flow.I_2;
import kotlinx.coroutines.flow.Q_2;

import tasks.ListenerExecutors;
import tasks.PendingTask;

import app.util.AppUtils;

/**
 * Exposes the device location as a flow in the given scope, limited by configured interval and
 * distance, plus a one-shot request.
 */
public final class CurrentLocationProvider {
  public final com.google.android.gms.internal.location.a_2 locationClient;
  public final Context context;
  public final I_2 coordinates;

  public CurrentLocationProvider(
      AppConfig config,
      com.google.android.gms.internal.location.a_2 locationClient,
      kotlinx.coroutines.z_2 scope,
      Context context) {
    this.locationClient = locationClient;
    this.context = context;
    int durationDefault = Durations.DEFAULT;
    // The config value is taken as seconds, so 30 becomes a 30-second minimum gap between updates.
    var minUpdateInterval =
        AppUtils.durationOfLong(
            EnvironmentConfigLookup.getConfigValue(
                    config.repository.firebaseConfig,
                    "minGeolocationUpdateIntervalInSeconds",
                    config.environment)
                .value(),
            DurationUnit.SECONDS);
    // Narrowed to int by a cast; the config key names the unit as meters.
    var minUpdateDistance =
        (int)
            EnvironmentConfigLookup.getConfigValue(
                    config.repository.firebaseConfig,
                    "minGeolocationUpdateDistanceInMeters",
                    config.environment)
                .value();
    // Interval and distance are read once here, so config changes only apply to a new instance.
    this.coordinates =
        kotlinx.coroutines.flow.i.y(
            kotlinx.coroutines.flow.i.h(
                new CurrentLocationManagerKt$coordinates$1(
                    minUpdateInterval, minUpdateDistance, locationClient, null)),
            /*scope=*/ scope,
            /*started=*/ Q_2.a(2));
  }

  /** Requests the current location and resumes the continuation with the result or the error. */
  public static final void requestLocation(
      CurrentLocationProvider instance, kotlinx.coroutines.k_2 continuation) {
    // Any exception thrown while setting up the task resumes the continuation with an error
    // instead of propagating.
    try {
      PendingTask task = instance.locationClient.e(new LocationImageFetcher());
      LambdaDispatcher callback = new LambdaDispatcher(continuation, 13);
      TypedDispatcher listener = new TypedDispatcher(callback, 0);
      CallbackExecutor executor = ListenerExecutors.DEFAULT;
      // Success and failure listeners run on the same default executor and both resume the same
      // continuation.
      task.addSuccessListener(executor, listener);
      task.addFailureListener(executor, new ActionDispatcher(instance, continuation, 11));
    } catch (Exception e) {
      var continuation2 = continuation;
      // The error is delivered only when the continuation's x() check passes.
      if (continuation2.x()) continuation2.resumeWith(new ErrorResult(e));
    }
  }
}
