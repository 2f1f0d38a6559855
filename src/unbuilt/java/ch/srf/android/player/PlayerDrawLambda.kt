/*
 * Holds one target object and one float, and runs one of two bodies on invoke. Kind 0 forwards a
 * slider value to sliderValueChanged. Every other kind passes 0, density.Y(36 - offset), and the
 * scope width and height to e on drawContext.a, then calls b on the draw scope.
 */
package ch.srf.android.player

import V.c_2
import androidx.compose.ui.node.E_2

class PlayerDrawLambda(
    @JvmField val target: Any?,
    @JvmField val offset: Float,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val onValueChange = target as (Any?) -> Any?
                val value = p0 as Float
                return PlaybackSettingsModalSheetKt.sliderValueChanged(onValueChange, offset, value)
            }

            else -> {
                val density = target as c_2
                val drawScope = p0 as E.c_2
                // With offset 10, Y receives 26.0f; an offset above 36 makes the argument
                // negative.
                val clipTop = density.Y(36.0f - offset)
                val canvasScope: E.b_2 = (drawScope as E_2).a
                // The size is packed into one long: width in the high bits, height in the low bits.
                val width = java.lang.Float.intBitsToFloat((canvasScope.h() shr 32).toInt())
                val height = java.lang.Float.intBitsToFloat((canvasScope.h() and 0xffffffffL).toInt())
                val drawContext: android.support.v4.media.session.u_2 = canvasScope.b
                val previousSize = drawContext.t()

                drawContext.n().e()

                try {
                    (drawContext.a as W5.d_2).e(0.0f, clipTop, width, height, 1)
                    (drawScope as E_2).b()
                } finally {
                    // previousSize, read before n().e(), is handed to B.c_2.B even when e or b
                    // throws.
                    B.c_2.B(drawContext, previousSize)
                }

                return Unit
            }
        }
    }
}
