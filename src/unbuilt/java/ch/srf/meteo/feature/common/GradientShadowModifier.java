/*
 * Drawing modifier that fills a strip sideWidth wide at the right side of the area, using a
 * two-stop brush built from the given colour. a folds by calling the operation with the initial
 * value and this modifier.
 */
package ch.srf.meteo.feature.common;

import androidx.compose.ui.draw.e_2;
import androidx.compose.ui.graphics.A_2;
import androidx.compose.ui.graphics.o_2;
import androidx.compose.ui.node.E_2;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class GradientShadowModifier implements e_2 {
    public final long color;
    public final float sideWidth;

    public GradientShadowModifier(long color, float sideWidth) {
        this.color = color;
        this.sideWidth = sideWidth;
    }

    @Override
    public final Object a(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    // Draws the content, then a horizontal fade into the colour along the right edge.
    @Override
    public final void f(E_2 scope) {
        List colors = a7.a_2.p(new o_2[]{new o_2(o_2.b(this.color, 0.0f)), new o_2(this.color)});
        E.e_2 canvasScope = scope.a;
        // The brush runs from the strip's left edge to the full value. That full value is the
        // upper 32 bits of canvasScope.h() read as a float, and the left edge is that value minus
        // scope.Y(sideWidth).
        A_2 brush = W5.a_2.r(colors, Float.intBitsToFloat((int) (canvasScope.h() >> 32)) - scope.Y(this.sideWidth), Float.intBitsToFloat((int) (canvasScope.h() >> 32)), 8);
        scope.b();
        float width = scope.Y(this.sideWidth);
        float height = Float.intBitsToFloat((int) (canvasScope.h() & 4294967295L));
        long widthBits = Float.floatToRawIntBits(width);
        // Masking keeps a negative float's sign-extended bits out of the upper half. For example,
        // -1f has raw bits 0xBF800000, which would widen to 0xFFFFFFFFBF800000 without the mask.
        // The width needs no mask because the 32-bit shift drops those bits.
        long heightBits = Float.floatToRawIntBits(height) & 4294967295L;
        long size = (widthBits << 32) | heightBits;
        long leftBits = Float.floatToRawIntBits(Float.intBitsToFloat((int) (canvasScope.h() >> 32)) - scope.Y(this.sideWidth));
        // topLeft puts the strip's left x in the upper 32 bits and 0 in the lower 32 bits, the
        // same layout as size.
        long topLeft = (Float.floatToRawIntBits(0.0f) & 4294967295L) | (leftBits << 32);
        E.e_2.H(scope, brush, topLeft, size, 0.0f, null, 120);
    }
}
