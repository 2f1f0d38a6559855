package ch.srf.meteo.feature.home.article

import androidx.compose.foundation.layout.i0_2
import androidx.compose.material3.X_2
import androidx.compose.material3.Z_2
import androidx.compose.runtime.O0_2
import androidx.compose.runtime.c_2
import androidx.compose.ui.graphics.u_2
import ch.srf.android.ui.nointernet.AnimatedNoInternetBanner

/**
 * Inhalt der Wetterprognose: Offline-Banner, darunter der Artikel oder,
 * solange kein Inhalt vorliegt, eine zentrierte Anzeige.
 */
class ForecastContentLayout(
    private val articleState: O0_2,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(
        innerPadding: Any?,
        innerContent: Any?,
        content: Any?,
    ) {
        // innerContent and content are cast without a check; a wrong type throws
        // ClassCastException before anything is composed.
        val scope = innerContent as androidx.compose.runtime.o_2
        val changed = content as Int

        // K gets bit 0 of changed and whether bits 0x11 differ from 16: changed = 16 gives 0 and
        // false, changed = 17 gives 1 and true. When K returns false, N runs and nothing below
        // does.
        if (!scope.K(changed and 1, (changed and 0x11) != 16)) {
            scope.N()
            return
        }

        if (androidx.compose.runtime.p_2.g()) {
            androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.home.article.WeatherForecastScreen.<anonymous>.<anonymous> (WeatherForecastScreen.kt:103)")
        }

        // Spalte mit Banner und Inhalt
        val modifier = androidx.compose.ui.o_2.a
        val columnModifier = i0_2.d(modifier, 1.0f)
        val columnMeasurePolicy = androidx.compose.foundation.layout.r_2.a(
            androidx.compose.foundation.layout.h_2.c,
            androidx.compose.ui.d_2.Q,
            scope,
            48,
        )
        val columnKeyHash = c_2.s(scope)
        val columnLocalMap = scope.m()
        val columnMaterialized = androidx.compose.ui.a_2.c(scope, columnModifier)
        val nodeFactory = androidx.compose.ui.node.g_2.b
        scope.Y()
        // The same O check picks l or i0 here and again for the box below. While O is true, the
        // key hash at 109 is also always written.
        if (scope.O) {
            scope.l(nodeFactory)
        } else {
            scope.i0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.g_2.f
        c_2.J(setMeasurePolicy, scope, columnMeasurePolicy)
        val setLocalMap = androidx.compose.ui.node.g_2.e
        c_2.J(setLocalMap, scope, columnLocalMap)
        val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
        // Besides O, the hash is rewritten whenever H() no longer equals the value read at 94.
        if (scope.O || scope.H() != columnKeyHash) {
            B.c_2.z(columnKeyHash, scope, columnKeyHash, setCompositeKeyHash)
        }
        val setModifier = androidx.compose.ui.node.g_2.d
        c_2.J(setModifier, scope, columnMaterialized)

        // isEnabled is the online flag in every shown state, so this argument is true exactly
        // while offline.
        AnimatedNoInternetBanner(!(articleState.value as ForecastDisplayState).isEnabled, null, scope, 0)

        // Each branch starts with U and ends with p(false). The box branch also calls p(true)
        // first, matching its own Y at 139.
        when (val state = articleState.value as ForecastDisplayState) {
            is Content -> {
                scope.U(2074117525)
                WeatherForecastArticle(state.article, i0_2.q(modifier, 0f, 600, 1), scope, 48)
                scope.p(false)
            }
            is Loading, is Empty -> {
                // Box über die ganze Fläche, Anzeige in der Mitte
                scope.U(2074432268)
                val fillMaxSize = i0_2.c
                if (androidx.compose.runtime.p_2.g()) {
                    androidx.compose.runtime.p_2.k("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:120)")
                }
                val colorScheme = scope.k(Z_2.a) as X_2
                if (androidx.compose.runtime.p_2.g()) {
                    androidx.compose.runtime.p_2.j()
                }
                val boxModifier = androidx.compose.foundation.g_2.f(fillMaxSize, colorScheme.a, u_2.a)
                val boxMeasurePolicy = androidx.compose.foundation.layout.l_2.d(androidx.compose.ui.d_2.a, false)
                val boxKeyHash = c_2.s(scope)
                val boxLocalMap = scope.m()
                val boxMaterialized = androidx.compose.ui.a_2.c(scope, boxModifier)
                scope.Y()
                if (scope.O) {
                    scope.l(nodeFactory)
                } else {
                    scope.i0()
                }
                c_2.J(setMeasurePolicy, scope, boxMeasurePolicy)
                c_2.J(setLocalMap, scope, boxLocalMap)
                if (scope.O || scope.H() != boxKeyHash) {
                    B.c_2.z(boxKeyHash, scope, boxKeyHash, setCompositeKeyHash)
                }
                c_2.J(setModifier, scope, boxMaterialized)
                com.facebook.appevents.ml.f_2.b(
                    androidx.compose.foundation.layout.o_2.a.a(modifier, androidx.compose.ui.d_2.e),
                    scope,
                    0,
                )
                scope.p(true)
                scope.p(false)
            }
            else -> throw androidx.compose.foundation.l_2.x(scope, 205452151, false)
        }
        // This p(true) matches the Y at 98 and runs after either branch.
        scope.p(true)

        // Guarded by the same g() check as 81, so k and j are called in pairs.
        if (androidx.compose.runtime.p_2.g()) {
            androidx.compose.runtime.p_2.j()
        }
    }
}
