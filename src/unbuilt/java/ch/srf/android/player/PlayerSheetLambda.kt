/*
 * Serves as a one-argument callback in two forms chosen by kind. Kind 0 forwards a label, a change
 * callback, a value and a state to sliderSemantics for the given semantics receiver. Kind 1 takes
 * layout coordinates, derives y from the position relative to the parent, and reports it together
 * with the spacer to onPositioned.
 */
package ch.srf.android.player

import V.c_2
import androidx.compose.runtime.O0_2
import androidx.compose.ui.semantics.w_2
import ch.srf.meteo.feature.localforecast.hours.LocalForecastSpacer

class PlayerSheetLambda : Function1<Any?, Any?> {

    @JvmField
    val kind: Int

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val offset: Float

    /**
     * offset holds horizontalPadding here and value in the kind 0 constructor; both bodies read it
     * from that one field.
     */
    constructor(
        onPositioned: (Any?, Any?) -> Any?,
        spacer: LocalForecastSpacer,
        density: c_2,
        horizontalPadding: Float,
    ) {
        kind = 1
        first = onPositioned
        second = spacer
        third = density
        offset = horizontalPadding
    }

    constructor(
        label: String,
        onValueChange: (Any?) -> Any?,
        value: Float,
        state: O0_2<*>,
    ) {
        kind = 0
        first = label
        second = onValueChange
        offset = value
        third = state
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> {
            val label = first as String
            val onValueChange = second as (Any?) -> Any?
            val state = third as O0_2<*>
            val receiver = p0 as w_2
            PlaybackSettingsModalSheetKt.sliderSemantics(label, onValueChange, offset, state, receiver)
        }

        else -> {
            val onPositioned = first as (Any?, Any?) -> Any?
            val spacer = second as LocalForecastSpacer
            val density = third as c_2
            val coordinates = p0 as androidx.compose.ui.layout.p_2
            // With no parent, position is 0L, its low bits decode to 0.0f, and y is
            // density.R(0.0f).
            val parent = coordinates.G()
            // The low 32 bits of the position relative to the parent hold the y coordinate.
            val position = if (parent != null) parent.f(coordinates, 0L) else 0L
            val y = density.R(java.lang.Float.intBitsToFloat((position and 0xffffffffL).toInt()))

            // onPositioned receives the spacer and the o4.e_2 value built from y and offset; its
            // result is ignored and Unit is returned.
            onPositioned.invoke(spacer, o4.e_2(y, offset))

            Unit
        }
    }
}
