/*
 * Wraps a source flow so that collection goes through a mapper holding the DataStore preferences
 * provider. Kind 0 picks WeatherIconAnimationsMapper and any other value picks
 * RainMapTeaserAnimationsMapper. A new mapper is made per collect call, so separate collections
 * share only the provider. A suspended result is passed up; a completed one becomes Unit.
 */
package ch.srf.meteo.data.preferences;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import core.Unit;

import app.lambda.Continuation;

public final class PreferenceFlowMapper implements Flow {

  public final Flow source;
  public final DataStoreMeteoAppPreferencesProvider setting;
  /**
   * Only 0 selects the weather icon mapper; every other value falls to the default.
   */
  public final int kind;

  public PreferenceFlowMapper(Flow source, DataStoreMeteoAppPreferencesProvider setting, int kind) {
    this.kind = kind;
    this.source = source;
    this.setting = setting;
  }

  @Override
  public final Object collect(FlowCollector collector, Continuation continuation) {
    switch (kind) {
      case 0:
        WeatherIconAnimationsMapper weatherIconAnimationsMapper =
            new WeatherIconAnimationsMapper(collector, setting);
        Object collect = source.collect(weatherIconAnimationsMapper, continuation);
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
      default:
        RainMapTeaserAnimationsMapper rainMapTeaserAnimationsMapper =
            new RainMapTeaserAnimationsMapper(collector, setting);
        Object collect2 = source.collect(rainMapTeaserAnimationsMapper, continuation);
        return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
    }
  }
}
