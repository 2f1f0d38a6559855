package ch.srf.meteo.data.preferences

import ch.srf.meteo.proto.gen.MeteoAppPreferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * The presence check keeps an explicit false; only an unset field becomes true.
 */
class ShowFavoritesOnMapsFlow(val upstream: FlowCollector<Boolean?>) : FlowCollector<MeteoAppPreferences> {
  // Defaults to true when the preference has never been set.
  override suspend fun emit(value: MeteoAppPreferences) =
      upstream.emit(if (value.hasDoShowFavoritesOnMaps()) value.doShowFavoritesOnMaps else true)
}
