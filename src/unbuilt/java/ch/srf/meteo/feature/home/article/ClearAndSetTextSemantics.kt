package ch.srf.meteo.feature.home.article

import androidx.compose.ui.semantics.t_2
import androidx.compose.ui.semantics.w_2

/**
 * Block für clearAndSetSemantics, der den Text als Semantik setzt.
 */
class ClearAndSetTextSemantics(
    private val text: String?,
    private val type: Int,
) : (Any?) -> Unit {
    /**
     * Every type value takes the else branch. The event must be a w_2, or the cast throws.
     */
    override fun invoke(event: Any?) {
        when (type) {
            else -> t_2.e(text, event as w_2)
        }
    }
}
