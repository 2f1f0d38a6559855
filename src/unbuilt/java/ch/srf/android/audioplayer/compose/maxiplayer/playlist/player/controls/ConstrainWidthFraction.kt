/*
 * Constrains an element's width to its share of totalWidth, written as a percentage string.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls

import androidx.compose.material3.l3_2
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.n_2

class ConstrainWidthFraction(
    private val state: l3_2,
    private val totalWidth: Long,
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        h3.b_2.w(p1.d, p1.c.c)
        // Width as a percentage string of the total.
        val fraction = state.d() / totalWidth
        p1.g.setValue(p1, ConstrainScope.h[0], n_2("${fraction * 100.0f}%"))
    }
}
