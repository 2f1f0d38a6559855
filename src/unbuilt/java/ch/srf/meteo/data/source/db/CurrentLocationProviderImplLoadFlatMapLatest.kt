package ch.srf.meteo.data.source.db

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Emits everything from the DAO's flow for the given location id into the collector.
public suspend fun CurrentLocationProviderImpl.loadLocation(collector: FlowCollector<Any?>, locationId: String) {
   // emitAll only returns once the DAO flow completes, so this suspends for as long as that flow
   // keeps emitting.
   collector.emitAll(dao.loadById(locationId))
}
