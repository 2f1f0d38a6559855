package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.compose.h_2
import androidx.constraintlayout.compose.m_2
import androidx.constraintlayout.compose.u_2
import androidx.constraintlayout.compose.x_2

/**
 * Measure policy of the track's constraint layout: feeds the incoming constraints into the
 * constraint solver and places the children with the solved size.
 */
class TrackMeasurePolicy(
    private val valueState: MutableState<*>,        // read so that a change triggers a new measure pass
    private val stateCapture: u_2,
    private val measurerCapture: m_2,
    private val layoutState: MutableState<*>,       // read so that a change triggers a new layout pass
) : MeasurePolicy {
    /**
     * Solves the layout for the children and returns a result sized by the solver; the positions
     * map filled here is what the placement step reads.
     */
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val positions = LinkedHashMap<Measurable, Placeable>()
        // Only the read matters here; the value itself is discarded.
        valueState.value
        val layoutDirection = layoutDirection

        val measuredState = stateCapture
        val root = measuredState.b
        val rootScope = measuredState.f
        // The state now holds the same map as `positions`, so clearing or filling it through the
        // state also changes what placement receives.
        measuredState.c = positions

        val width: Int
        val height: Int
        // With no children the solver is skipped and the layout takes the minimum size allowed.
        if (measurables.isEmpty()) {
            width = constraints.minWidth
            height = constraints.minHeight
        } else {
            // Root size: fixed when the constraints are tight, else wrapping with the minimum as lower bound
            val e0 = if (constraints.hasFixedWidth) {
                d0.g_2.b(constraints.maxWidth)
            } else {
                val hint = d0.g_2.d()
                val min = constraints.minWidth
                // The minimum is copied only when it is not negative.
                if (min >= 0) hint.a = min
                hint
            }
            val rootReference = rootScope.f
            rootReference.e0_3 = e0

            val f0 = if (constraints.hasFixedHeight) {
                d0.g_2.b(constraints.maxHeight)
            } else {
                val hint = d0.g_2.d()
                val min = constraints.minHeight
                if (min >= 0) hint.a = min
                hint
            }
            rootReference.f0 = f0

            rootReference.e0_3.a(root, 0)
            rootReference.f0.a(root, 1)

            rootScope.l = constraints
            // True for left-to-right, false for right-to-left.
            rootScope.b = !(layoutDirection == LayoutDirection.Rtl)

            // Results from the previous pass are dropped so that children no longer present keep
            // no stale entries.
            measuredState.c.clear()
            measuredState.d.clear()
            measuredState.e.clear()

            // The constraint set is only rebuilt when it is dirty or the children's parent data changed
            val currentPlaceHolders = measurerCapture.f
            // Reuse needs all three: not marked dirty, the same child count, and each child's
            // parent data equal to the stored entry at the same index. A reordered list therefore
            // counts as changed and rebuilds.
            if (!measurerCapture.d &&
                measurables.size == currentPlaceHolders.size &&
                measurables.indices.all {
                    (measurables[it].parentData as? h_2) == currentPlaceHolders[it]
                }
            ) {
                x_2.d(rootScope, measurables)
            } else {
                rootScope.g()
                measurerCapture.c(rootScope, measurables)
                x_2.d(rootScope, measurables)
                rootScope.a(root)
            }
            measuredState.c(constraints)

            root.t0.i(root)
            root.F0 = 257
            Y.c_2.q = root.c0(512)

            measuredState.b.a0(measuredState.b.F0, 0, 0, 0, 0, 0, 0)
            width = root.r()
            height = root.l()
        }

        // Read after solving, still inside measure, so the dependency is registered on every pass,
        // including the no-children one.
        layoutState.value

        // The placement block receives the same map that was filled during measuring above.
        return layout(
            width,
            height,
            placementBlock = TrackPlacement(measuredState, measurables, positions),
        )
    }
}
