package ch.srf.meteo.data.source.config

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * `onChange` transform: collects [source] into a collector that forwards to this
 * downstream collector, bound to [infoAlertConfigKey] and [client].
 */
internal suspend fun FlowCollector<Any?>.onChangeTransform(
    source: Flow<Any?>,
    infoAlertConfigKey: String,
    client: RemoteConfigClient
) {
    // Suspends until source completes. An exception from source or from the collector propagates
    // to the caller.
    source.collect(OnChangeCollector(this, infoAlertConfigKey, client))
}
