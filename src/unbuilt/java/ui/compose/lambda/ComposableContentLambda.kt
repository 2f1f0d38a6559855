/*
 * Routes one call with a receiver, a composer and a change mask to one of five private bodies
 * chosen by argType, and every body ends by invoking the shared content lambda. Three bodies first
 * test bits of the mask and either run or call N() instead, while WithPlaceholderAnim and
 * WithPlaceholderSize take no mask and always run. The node-building bodies repeat one sequence:
 * compute a measure policy, key hash, local map and modifier, open with Y() and then l or i0
 * depending on O, set values through c_2.J, invoke content, and finish with p(true).
 */
package ui.compose.lambda

import La.s_2
import Ya.q_2

import androidx.compose.animation.n_2
import androidx.compose.foundation.layout.i0_2
import androidx.compose.foundation.layout.l_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.material3.X_2
import androidx.compose.material3.Z_2
import androidx.compose.runtime.c_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.p_2
import androidx.compose.ui.d_2
import androidx.compose.ui.graphics.u_2
import androidx.compose.ui.node.g_2

/**
 * Shared holder for several composable lambda bodies; [argType] selects which body runs and
 * [content] is the composable content each body emits.
 */
class ComposableContentLambda(val content: androidx.compose.runtime.internal.a_2, val argType: Int) : q_2<Any?, Any?, Any?, Any?> {
    /**
     * Arguments are cast without checks, so a receiver or composer of the wrong type, or a non-Int
     * or null changed in a body that reads it, throws as soon as that branch is taken.
     */
    override fun invoke(receiver: Any?, composer: Any?, changed: Any?): Any? {
        // Only 0 to 3 are matched, so any other argType, including a negative one, runs
        // MeteoScaffold.
        when (argType) {
            0 -> BottomSheet10(receiver as t_2, composer as k_2, changed as Int)
            1 -> WithPlaceholderAnim(receiver as n_2, composer as k_2)
            2 -> WithPlaceholderSize(composer as k_2)
            3 -> RefreshableContent(receiver as androidx.compose.foundation.layout.n_2, composer as k_2, changed as Int)
            else -> MeteoScaffold(receiver as androidx.compose.foundation.layout.Z_2, composer as k_2, changed as Int)
        }
        // The same s_2.a is returned whichever body ran, and none of the bodies produces a value
        // of its own.
        return s_2.a
    }

    private fun BottomSheet10(scope: t_2, composer: k_2, changed: Int) {
        // Worked mask: changed = 0 gives 0 & 0x11 = 0, which is not 16, so the result is true, and
        // changed = 17 is true as well. Only changed = 16 gives 16 and false. The result goes to K
        // together with bit 0, and when K returns false, N() runs instead of the body.
        val shouldExecute = changed and 0x11 != 16
        val composerImpl = composer as o_2
        if (composerImpl.K(changed and 1, shouldExecute)) {
            if (p_2.g()) {
                p_2.k("ch.srf.android.ui.sheet.Sheet.<anonymous> (Sheet.kt:41)")
            }
            val modifier = i0_2.d(androidx.compose.foundation.layout.b_2.v(androidx.compose.ui.o_2.a), 1.0f)
            val measurePolicy = l_2.d(d_2.e, false)
            val compositeKeyHash = c_2.s(composerImpl)
            val compositionLocalMap = composerImpl.m()
            val materializedModifier = androidx.compose.ui.a_2.c(composerImpl, modifier)
            val constructor = g_2.b
            composerImpl.Y()
            // The branch on O only picks between l(constructor) and i0(), and the setters below
            // run in both cases.
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.i0()
            }
            c_2.J(g_2.f, composerImpl, measurePolicy)
            c_2.J(g_2.e, composerImpl, compositionLocalMap)
            val function2 = g_2.g
            // B.c_2.z is reached only when O is set or H() differs from the hash taken above, so
            // an unchanged hash skips it.
            if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
                B.c_2.z(compositeKeyHash, composerImpl, compositeKeyHash, function2)
            }
            c_2.J(g_2.d, composerImpl, materializedModifier)
            // Content gets a fixed 0 rather than the caller's mask, and it runs after the modifier
            // is set and before p(true).
            this.content.invoke(composerImpl, 0)
            composerImpl.p(true)
            if (p_2.g()) {
                p_2.j()
            }
        } else {
            composerImpl.N()
        }
    }

    private fun WithPlaceholderAnim(scope: n_2, composer: k_2) {
        if (p_2.g()) {
            p_2.k("ch.srf.android.audioplayer.compose.WithPlaceholder.<anonymous>.<anonymous> (WithPlaceholder.kt:36)")
        }
        // The shape from u.f_2.b(2) only clips the outer modifier, and the inner box gets its own
        // f_2.a modifier further down.
        val shape = u.f_2.b(2)
        val modifierCompanion = androidx.compose.ui.o_2.a
        val clippedModifier = androidx.compose.ui.draw.f_2.b(modifierCompanion, shape)
        if (p_2.g()) {
            p_2.k("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:120)")
        }
        val localColorScheme = Z_2.a
        val composerImpl = composer as o_2
        // The value read through k(Z_2.a) must be an X_2 or the cast throws, and its r field is
        // passed to g_2.f together with u_2.a.
        val colorScheme = composerImpl.k(localColorScheme) as X_2
        if (p_2.g()) {
            p_2.j()
        }
        val backgroundModifier = androidx.compose.foundation.g_2.f(clippedModifier, colorScheme.r, u_2.a)
        val alignment = d_2.a
        // The same alignment d_2.a feeds both the outer and the inner measure policy.
        val measurePolicy = l_2.d(alignment, false)
        val compositeKeyHash = c_2.s(composer)
        val compositionLocalMap = composerImpl.m()
        val materializedModifier = androidx.compose.ui.a_2.c(composer, backgroundModifier)
        val constructor = g_2.b
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.i0()
        }
        val setMeasurePolicy = g_2.f
        c_2.J(setMeasurePolicy, composer, measurePolicy)
        val setCompositionLocalMap = g_2.e
        c_2.J(setCompositionLocalMap, composer, compositionLocalMap)
        val function2 = g_2.g
        if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
            B.c_2.z(compositeKeyHash, composerImpl, compositeKeyHash, function2)
        }
        val setModifier = g_2.d
        c_2.J(setModifier, composer, materializedModifier)
        // Inner box wrapping the content
        val innerModifier = androidx.compose.ui.draw.f_2.a(modifierCompanion, 0.0f)
        val innerMeasurePolicy = l_2.d(alignment, false)
        // The inner node takes a fresh hash, local map and modifier, while constructor, the
        // setters and function2 are reused from the outer node.
        val innerCompositeKeyHash = c_2.s(composer)
        val innerCompositionLocalMap = composerImpl.m()
        val innerMaterializedModifier = androidx.compose.ui.a_2.c(composer, innerModifier)
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.i0()
        }
        c_2.J(setMeasurePolicy, composer, innerMeasurePolicy)
        c_2.J(setCompositionLocalMap, composer, innerCompositionLocalMap)
        if (composerImpl.O || composerImpl.H() != innerCompositeKeyHash) {
            B.c_2.z(innerCompositeKeyHash, composerImpl, innerCompositeKeyHash, function2)
        }
        c_2.J(setModifier, composer, innerMaterializedModifier)
        this.content.invoke(composer, 0)
        // p(true) runs twice here, once for each Y() call in this method, whereas the other bodies
        // have one of each. Dropping either call would leave two Y() calls against a single
        // p(true).
        composerImpl.p(true)
        composerImpl.p(true)
        if (p_2.g()) {
            p_2.j()
        }
    }

    /**
     * There is no mask and no K/N branch, so content runs on every call with a fixed 0.
     */
    private fun WithPlaceholderSize(composer: k_2) {
        if (p_2.g()) {
            p_2.k("ch.srf.android.audioplayer.compose.WithPlaceholder.<anonymous>.<anonymous> (WithPlaceholder.kt:53)")
        }
        this.content.invoke(composer, 0)
        if (p_2.g()) {
            p_2.j()
        }
    }

    private fun RefreshableContent(scope: androidx.compose.foundation.layout.n_2, composer: k_2, changed: Int) {
        var changed = changed
        // When bits 1 and 2 are both clear, the mask gets 4 if g(scope) returns true and 2
        // otherwise. For example, changed = 0 with g false becomes 2.
        if (changed and 6 == 0) {
            changed = changed or if ((composer as o_2).g(scope)) 4 else 2
        }
        // Continuing that example, 2 & 0x13 = 2, which is not 18, so shouldExecute is true, while
        // changed = 18 gives 18 and false. Bit 0 still goes to K separately.
        val shouldExecute = changed and 0x13 != 18
        val composerImpl = composer as o_2
        if (composerImpl.K(changed and 1, shouldExecute)) {
            if (p_2.g()) {
                p_2.k("ch.srf.meteo.feature.common.refresh.RefreshableContent2.<anonymous> (RefreshableContent.kt:73)")
            }
            // Masking with 0xe keeps bits 1 to 3, so the 4 or 2 set above is passed on, and bit 0
            // and the higher bits are dropped. Unlike the other bodies, content receives the scope
            // as its first argument.
            val int2 = changed and 0xe
            this.content.invoke(scope, composerImpl, int2)
            if (p_2.g()) {
                p_2.j()
            }
        } else {
            composerImpl.N()
        }
    }

    private fun MeteoScaffold(paddingValues: androidx.compose.foundation.layout.Z_2, composer: k_2, changed: Int) {
        var changed = changed
        // This is the same mask completion as RefreshableContent, keyed on whether
        // g(paddingValues) returns true.
        if (changed and 6 == 0) {
            changed = changed or if ((composer as o_2).g(paddingValues)) 4 else 2
        }
        val shouldExecute = changed and 0x13 != 18
        val composerImpl = composer as o_2
        if (composerImpl.K(changed and 1, shouldExecute)) {
            if (p_2.g()) {
                p_2.k("ch.srf.meteo.feature.common.scaffold.MeteoScaffold.<anonymous> (MeteoScaffold.kt:41)")
            }
            // paddingValues is the only caller input that reaches the modifier, and changed only
            // decides whether this branch runs.
            val modifier = androidx.compose.foundation.layout.b_2.z(androidx.compose.ui.o_2.a, paddingValues).h(i0_2.c)
            val measurePolicy = l_2.d(d_2.a, false)
            val compositeKeyHash = c_2.s(composerImpl)
            val compositionLocalMap = composerImpl.m()
            val materializedModifier = androidx.compose.ui.a_2.c(composerImpl, modifier)
            val constructor = g_2.b
            composerImpl.Y()
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.i0()
            }
            c_2.J(g_2.f, composerImpl, measurePolicy)
            c_2.J(g_2.e, composerImpl, compositionLocalMap)
            val function2 = g_2.g
            if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
                B.c_2.z(compositeKeyHash, composerImpl, compositeKeyHash, function2)
            }
            c_2.J(g_2.d, composerImpl, materializedModifier)
            // Although the mask was completed above, content still receives 0 and not
            // paddingValues.
            this.content.invoke(composerImpl, 0)
            composerImpl.p(true)
            if (p_2.g()) {
                p_2.j()
            }
        } else {
            // This is reached when K returns false, so no node is built and content is not
            // invoked.
            composerImpl.N()
        }
    }
}
