/*
 * Wraps a source flow and, on collect, sends each collection through a mapping collector that also
 * receives the clock. kind selects the collector: 0 uses SingleLocationMappingCollector, and any
 * other value uses LocationListMappingCollector. The COROUTINE_SUSPENDED marker is passed up
 * unchanged; otherwise Unit is returned.
 */
package ch.srf.meteo.data.location;

import java.time.Clock;

import core.Unit;

import app.lambda.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class LocationClockFlow implements Flow {

  public final androidx.compose.material3.internal.z_2 source;
  public final Clock clock;
  /**
   * Only 0 is special; every other value, such as 1 or -1, takes the default branch.
   */
  public final int kind;

  public LocationClockFlow(androidx.compose.material3.internal.z_2 source, Clock clock, int kind) {
    this.kind = kind;
    this.source = source;
    this.clock = clock;
  }

  @Override
  public final Object collect(FlowCollector collector, Continuation continuation) {
    switch (kind) {
      case 0:
        SingleLocationMappingCollector singleLocationMappingCollector =
            new SingleLocationMappingCollector(collector, clock);
        Object collect = source.collect(singleLocationMappingCollector, continuation);
        // Passing up COROUTINE_SUSPENDED lets the caller suspend, while a finished result is
        // replaced by Unit because collect completes with no value of its own.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
      default:
        LocationListMappingCollector locationListMappingCollector =
            new LocationListMappingCollector(collector, clock);
        Object collect2 = source.collect(locationListMappingCollector, continuation);
        return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
    }
  }
}
