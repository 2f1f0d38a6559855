package ch.srf.meteo.data.source.db

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Emits everything from the DAO's flow for the given location id into the collector.
public suspend fun CurrentLocationSource.loadLocation(collector: FlowCollector<Any?>, locationId: String) {
   // emitAll only returns once the DAO flow completes, so this suspends for as long as that flow
   // keeps emitting.
   collector.emitAll(dao.observeLocation(locationId))
}

/**
 * The flatMapLatest block of [CurrentLocationSource.observeLocation]: each new location id
 * replaces the previous load.
 */
public class LoadLocationTransform(
   completion: kotlin.coroutines.Continuation<*>?,
   private val source: CurrentLocationSource,
) : suspend (FlowCollector<Any?>, String) -> Unit {
   override suspend fun invoke(collector: FlowCollector<Any?>, locationId: String) {
      source.loadLocation(collector, locationId)
   }
}
