/*
 * Turns each received window layout into the list of its folding features and hands that list
 * straight to the wrapped downstream collector.
 */
package androidx.compose.material3.adaptive

import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the [FoldingFeature]s of every received [WindowLayoutInfo] to [collector].
 */
class FoldingFeatureCollector(val collector: FlowCollector<List<FoldingFeature>>) : FlowCollector<WindowLayoutInfo> {

    override suspend fun emit(value: WindowLayoutInfo) {
        val foldingFeatureList = value.displayFeatures.filterIsInstance<FoldingFeature>()
        // Emits even when the list is empty, so downstream gets one list for every layout
        // received.
        collector.emit(foldingFeatureList)
    }
}
