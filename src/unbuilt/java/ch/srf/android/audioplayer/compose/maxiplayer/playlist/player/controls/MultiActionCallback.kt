/*
 * Runs one of several unrelated actions chosen by variant, casting target and the argument to
 * whatever that branch needs. Variant 0 links a ConstrainScope to a reference and records a
 * baseline entry, 1 and any unlisted value call cancel on target, 2 passes a PushLocationSettings
 * to target, and 3 resumes target with a successful Unit.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.e_2
import androidx.navigation.o_2
import ch.srf.meteo.navigation.PushLocationSettings
import kotlinx.coroutines.k_2
import okhttp3.internal.connection.i
import app.weather.LocationId

class MultiActionCallback(
    private val target: Any,
    private val variant: Int,
) : (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any) {
        // A variant paired with the wrong target or argument type fails at the cast with
        // ClassCastException.
        when (variant) {
            0 -> {
                val scope = p1 as ConstrainScope
                val reference = target as e_2
                val anchor = reference.e
                h3.b_2.w(scope.d, anchor)
                h3.b_2.w(scope.e, anchor)
                val baseline = scope.f
                val top = reference.d
                // Baseline link entry: [reference id, "top", margin, gone margin].
                val link: c0.b_2 = c0.a_2(CharArray(0))
                link.p(c0.h_2.p(top.a.toString()))
                link.p(c0.h_2.p("top"))
                link.p(c0.e_2(12))
                link.p(c0.e_2(0))
                (baseline.b as c0.g_2).M(baseline.c as String, link)
            }
            1 -> (target as i).cancel()
            2 -> {
                val locationId = (p1 as LocationId).value
                (target as o_2).q(PushLocationSettings(locationId))
            }
            3 -> (target as k_2<Unit>).resumeWith(Result.success(Unit))
            else -> (target as t2.x_2).cancel(false)
        }
    }
}
