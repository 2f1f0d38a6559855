/*
 * Composable slot holding a float, a modifier and Compose change and default flags, where the
 * constructor chosen sets kind. Kind 0 draws the web view progress indicator, passing the flags
 * and the composer's Integer through; kind 1 draws a horizontal divider with the float as its
 * first argument and a recomputed change value.
 */
package ch.srf.android.webview;

import lang.Unit;

import functions.ComposableSlot;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.r_2;

import ch.srf.meteo.feature.common.MeteoCommonComposablesKt;

public final class WebViewProgressContent implements ComposableSlot {

    public final int kind;
    public final r_2 $modifier;
    public final float $progress;
    public final int $$changed;

    /**
     * Both constructors take the same types with the first two parameters swapped, which is what
     * lets overload resolution pick the kind.
     */
    public WebViewProgressContent(float size, r_2 modifier, int $$changed, int defaultsFlags) {
        this.kind = 0;
        this.$progress = size;
        this.$modifier = modifier;
        this.$$changed = $$changed;
        this.$$default = defaultsFlags;
    }

    public WebViewProgressContent(r_2 modifier, float progress, int $$changed, int defaultsFlags) {
        this.kind = 1;
        this.$modifier = modifier;
        this.$progress = progress;
        this.$$changed = $$changed;
        this.$$default = defaultsFlags;
    }

    @Override
    public final Object invoke(Object composer, Object ignoredInt) {
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) composer;
                int intValue = ((Integer) ignoredInt).intValue();
                return WebViewProgressIndicatorKt.renderWebViewProgressIndicator(this.$progress, this.$modifier, this.$$changed, this.$$default, composer2, intValue);
            default:
                Composer composer3 = (Composer) composer;
                ((Integer) ignoredInt).getClass();
                // The stored change flags are ORed with 1 and passed through c_2.M while the
                // Integer argument is only null-checked; for example stored flags 4 become
                // c_2.M(5).
                int changed = c_2.M(this.$$changed | 1);
                MeteoCommonComposablesKt.HorizontalDivider(this.$progress, this.$modifier, composer3, changed, this.$$default);
                return Unit.INSTANCE;
        }
    }

    /**
     * Declared after the methods but assigned in both constructors; Java allows a final field
     * anywhere in the class body as long as each constructor assigns it once.
     */
    public final int $$default;
}
