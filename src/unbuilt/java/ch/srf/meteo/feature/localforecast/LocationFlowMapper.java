/*
 * Gives a Flow that collects localForecast and forwards its values through a collector chosen by
 * kind. Kind 0 uses ForecastFilteringCollector and any other kind uses PushLocationCollector. Each
 * collect call wraps the downstream collector in a new instance.
 */
package ch.srf.meteo.feature.localforecast;

import ch.srf.meteo.data.location.LocationClockFlow;
import ch.srf.meteo.feature.more.push.location.PushLocationCollector;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class LocationFlowMapper implements Flow {
    public final LocationClockFlow localForecast;
    public final int kind;

    public LocationFlowMapper(LocationClockFlow localForecast, int kind) {
        this.localForecast = localForecast;
        this.kind = kind;
    }

    @Override
    public final Object collect(FlowCollector collector, Oa.c_2 continuation) {
        switch (kind) {
            case 0: {
                ForecastFilteringCollector forecastCollector = new ForecastFilteringCollector(collector);
                Object result = localForecast.collect(forecastCollector, continuation);
                // A suspended upstream collect returns COROUTINE_SUSPENDED unchanged so that the
                // caller suspends too; any other result is replaced with La.s_2.a.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return La.s_2.a;
            }
            default: {
                PushLocationCollector weatherReferenceCollector = new PushLocationCollector(collector);
                Object result = localForecast.collect(weatherReferenceCollector, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return La.s_2.a;
            }
        }
    }

}
