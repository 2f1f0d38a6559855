/*
 * ExpandableAnchor draws a clickable row whose labels and trailing icon follow a Boolean expanded
 * flag, which it reads from the value provided for LocalExpandTransition. Both companion locals
 * are read through the composer and cast, one to H_2 and one to d0_2, so providing values of other
 * types throws. The click handler and the semantics block are cached in composer slots and rebuilt
 * only when their inputs change. The semantics block is a SemanticsAction of kind 0 carrying the
 * state text. Inside the row, a box with weight 1.0 renders SettingsComponents.anchorContent,
 * followed by an icon tinted with iconTint.
 */
package app.ui.expandable

import Ya.l_2
import app.dispatch.LocationCancellation
import androidx.compose.animation.core.H_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.h_2
import androidx.compose.material3.H0_2
import androidx.compose.material3.i0_2
import androidx.compose.runtime.J0_2
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.p_2
import androidx.compose.runtime.y_2
import androidx.compose.ui.r_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.n_2
import ch.srf.meteo.feature.more.SettingsComponents
import defaults.LocalDefaultFactory

abstract class Expandable {

    companion object {

        /**
         * Read in ExpandableAnchor via impl.k and cast to d0_2; a change in it forces a new click
         * handler.
         */
        @JvmField
        val LocalAnchorState: y_2 = y_2(LocalDefaultFactory(13))

        /**
         * Read via impl.k and cast to H_2; its b field is cast to J0_2 and that value is cast to
         * Boolean as the expanded flag, so any other type throws ClassCastException.
         */
        @JvmField
        val LocalExpandTransition: y_2 = y_2(LocalDefaultFactory(14))

        /**
         * The 1 bit of changed, together with a false impl.w(), keeps the passed tint and
         * modifier; otherwise they are replaced by defaults.
         */
        @JvmStatic
        fun ExpandableAnchor(changed: Int, tint: Long, composer: k_2, modifier: r_2) {
            val content = SettingsComponents.anchorContent
            // Any composer that is not an o_2 throws ClassCastException here.
            val impl = composer as o_2
            impl.W(-1157421621)
            // Example: changed = 0 gives dirty = 0x1b2, and 0x1b2 and 0x493 is 0x92 (146), not
            // 1170, so impl.K gets true; the masked value is 1170 only when changed has 0x400 set
            // and the 1 bit clear.
            val dirty = changed or 0x1b2
            var iconTint = tint
            val resolvedModifier: r_2
            if (impl.K(dirty and 1, (dirty and 0x493) != 1170)) {
                impl.P()
                val emptyModifier = androidx.compose.ui.o_2.a
                // In the default branch the tint becomes the value read from impl.k(i0_2.a) and
                // the passed modifier is dropped in favour of the empty one.
                if ((changed and 1) != 0 && !impl.w()) {
                    impl.N()
                    resolvedModifier = modifier
                } else {
                    iconTint = (impl.k(i0_2.a) as androidx.compose.ui.graphics.o_2).a
                    resolvedModifier = emptyModifier
                }
                impl.q()
                if (p_2.g()) {
                    p_2.k("ch.srf.android.ui.expandable.ExpandableAnchor (Expandable.kt:112)")
                }
                val transition = impl.k(LocalExpandTransition) as H_2
                val toggleState = impl.k(LocalAnchorState) as d0_2
                val expandedState = transition.b as J0_2
                // The expanded flag selects one of two string ids; this text is the key for the
                // semantics block cached below.
                val stateText = L5.a_2.w(impl, if (expandedState.value as Boolean) 2131886338 else 2131886337)
                val arrangement = h_2.g
                val alignment = androidx.compose.ui.d_2.L
                val filled = androidx.compose.foundation.layout.i0_2.d(resolvedModifier, 1.0f)
                impl.U(-749005913)
                impl.p(false)
                val combined = filled.h(emptyModifier)
                // Uses the same flag but a separate pair of ids from the state text.
                val clickLabel = L5.a_2.w(impl, if (expandedState.value as Boolean) 2131886256 else 2131886257)
                val role = androidx.compose.ui.semantics.g_2(0)
                // Kotlin's or does not short-circuit, so both impl.i and impl.g run on every pass.
                val inputsChanged = impl.i(transition) or impl.g(toggleState)
                var onClick = impl.H()
                val empty = j_2.a
                // The slot value from impl.H() is compared by identity with j_2.a; if it matches
                // or either input changed, a new LocationCancellation of kind 3 is handed to
                // impl.f0.
                if (inputsChanged || onClick === empty) {
                    onClick = LocationCancellation(transition, toggleState, 3)
                    impl.f0(onClick)
                }
                val clickable = androidx.compose.foundation.layout.b_2.E(
                    androidx.compose.foundation.g_2.l(combined, false, clickLabel, role, onClick as Ya.a_2<Unit>, 1),
                    0.0f, 0.0f, 16f, 0.0f, 11
                )
                // Same slot pattern as the click handler, keyed only on stateText; kind 0 makes
                // SemanticsAction call t_2.j(stateText, receiver).
                val textChanged = impl.g(stateText)
                var semanticsBlock = impl.H()
                if (textChanged || semanticsBlock === empty) {
                    semanticsBlock = SemanticsAction(stateText, 0)
                    impl.f0(semanticsBlock)
                }
                @Suppress("UNCHECKED_CAST")
                val rowModifier = n_2.b(clickable, false, semanticsBlock as l_2<SemanticsPropertyReceiver, Unit>)

                // Row node holding the weighted content box and the expand/collapse icon.
                val rowPolicy = e0_2.a(arrangement, alignment, impl, 54)
                // The row runs impl.Y(), then create or reuse, then sets measure policy, locals,
                // hash and modifier; the box below repeats the same order.
                val rowHash = androidx.compose.runtime.c_2.s(impl)
                val rowLocals = impl.m()
                val rowMaterialized = androidx.compose.ui.a_2.c(impl, rowModifier)
                val constructor = androidx.compose.ui.node.g_2.b
                impl.Y()
                // impl.O picks impl.l(constructor) over impl.i0(), and the same flag also forces
                // the hash write.
                if (impl.O) {
                    impl.l(constructor)
                } else {
                    impl.i0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                androidx.compose.runtime.c_2.J(setMeasurePolicy, impl, rowPolicy)
                val setLocals = androidx.compose.ui.node.g_2.e
                androidx.compose.runtime.c_2.J(setLocals, impl, rowLocals)
                val setHash = androidx.compose.ui.node.g_2.g
                // Writes the hash only when impl.O is set or the value from impl.H() differs from
                // rowHash.
                if (impl.O || impl.H() != rowHash) {
                    B.c_2.z(rowHash, impl, rowHash, setHash)
                }
                val setModifier = androidx.compose.ui.node.g_2.d
                androidx.compose.runtime.c_2.J(setModifier, impl, rowMaterialized)
                if (!(1.0f > 0.0)) {
                    t.a_2.a("invalid weight; must be greater than zero")
                }
                // Weight 1.0 with fill true lets the box take the row width the icon leaves over.
                val weightElement = LayoutWeightElement(1.0f, true)
                val boxPolicy = androidx.compose.foundation.layout.l_2.d(androidx.compose.ui.d_2.a, false)
                val boxHash = androidx.compose.runtime.c_2.s(impl)
                val boxLocals = impl.m()
                val boxMaterialized = androidx.compose.ui.a_2.c(impl, weightElement)
                impl.Y()
                if (impl.O) {
                    impl.l(constructor)
                } else {
                    impl.i0()
                }
                androidx.compose.runtime.c_2.J(setMeasurePolicy, impl, boxPolicy)
                androidx.compose.runtime.c_2.J(setLocals, impl, boxLocals)
                if (impl.O || impl.H() != boxHash) {
                    B.c_2.z(boxHash, impl, boxHash, setHash)
                }
                androidx.compose.runtime.c_2.J(setModifier, impl, boxMaterialized)
                // anchorContent was captured at the start of the call and is invoked with 6 as its
                // flag argument.
                content.invoke(impl, 6)
                // Called once after the box content; a second impl.p(true) follows the icon,
                // matching the two impl.Y() calls made for the row and the box.
                impl.p(true)
                // The expanded flag picks one of two drawable ids; iconTint is either the caller's
                // tint or the one from impl.k(i0_2.a), depending on the branch above.
                H0_2.b(
                    I5.j_2.o(if (expandedState.value as Boolean) 2131231319 else 2131231320, impl, 0),
                    null, null, iconTint, impl, 48, 4
                )
                impl.p(true)
                if (p_2.g()) {
                    p_2.j()
                }
            } else {
                // On the skip path nothing is resolved, so the restart below captures the tint and
                // modifier as they were passed.
                impl.N()
                resolvedModifier = modifier
            }
            // impl.r() may return null, and then no restart is registered; otherwise the restart
            // captures the resolved tint and modifier and the raw changed flags, not dirty.
            val scope = impl.r()
            if (scope != null) {
                scope.d = ExpandableAnchorRestart(iconTint, resolvedModifier, changed, 0)
            }
        }
    }
}
