/*
 * Flow adapter whose collect wraps the downstream collector and forwards collection to the source.
 * kind chooses both the type the source is cast to and the wrapper. For kind 0, key and value are
 * read as an OfflineFirstWeatherLocationRepository and a String and handed to a
 * FetchIfMissingCollector. Any other kind casts them to the types used in the default branch. A
 * suspended result passes up unchanged; otherwise Unit is returned.
 */
package ch.srf.meteo.data.location;

import java.util.List;

import core.Unit;

import app.lambda.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class LocationFlowMapper implements Flow {

  public final Flow source;
  /**
   * key and value are untyped, so the caller must pass types matching kind, or the casts in
   * collect throw ClassCastException when collection starts.
   */
  public final Object key;
  public final Object value;
  public final int kind;

  public LocationFlowMapper(Flow source, Object key, Object value, int kind) {
    this.kind = kind;
    this.source = source;
    this.key = key;
    this.value = value;
  }

  @Override
  public final Object collect(FlowCollector collector, Continuation continuation) {
    // A new wrapping collector is built per collect call, so separate collections share only
    // source, key and value.
    switch (kind) {
      case 0:
        Object collect =
            ((androidx.room.coroutines.g_2) source)
                .collect(
                    new FetchIfMissingCollector(
                        collector,
                        (OfflineFirstWeatherLocationRepository) key,
                        (String) value),
                    continuation);
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
      default:
        Object collectTo =
            ((androidx.compose.material3.adaptive.b_2) source)
                .collect(
                    new com.urbanairship.remotedata.h_2(
                        collector,
                        (com.urbanairship.remotedata.i) key,
                        (List) value),
                    continuation);
        return collectTo == CoroutineSingletons.COROUTINE_SUSPENDED ? collectTo : Unit.INSTANCE;
    }
  }
}
