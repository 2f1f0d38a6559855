/*
 * Composable callback for three text composables that share text, modifier, colour and defaults.
 * Variant 0 calls WeatherTextBold, 1 calls LocationDescriptionText and any other value calls
 * LocationNameText, each with the Composer taken from the first argument.
 */
package ch.srf.meteo.feature.common;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import util.ValueUtils;

public final class CommonTextComposableLambda implements Function2 {
    public final int variant;
    public final String text;
    public final Modifier modifier;
    public final int flags;
    public final long color;
    public final int defaults;

    /**
     * This constructor always builds variant 0.
     */
    public CommonTextComposableLambda(String text, Modifier modifier, int flags, long color, int changed, int defaults) {
        this.variant = 0;
        this.text = text;
        this.modifier = modifier;
        this.flags = flags;
        this.color = color;
        this.defaults = defaults;
    }

    /**
     * The caller supplies the variant. Colour comes before flags here, the reverse of the other
     * constructor, so arguments must follow each signature's order.
     */
    public CommonTextComposableLambda(String text, Modifier modifier, long color, int flags, int defaults, int variant) {
        this.variant = variant;
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                // Here flags goes to WeatherTextBold as an ordinary argument, and c_2.M receives a
                // fixed 1.
                MeteoCommonComposablesKt.WeatherTextBold(this.text, this.modifier, this.flags, this.color, composer, androidx.compose.runtime.c_2.M(1), this.defaults);
                break;
            case 1:
                Composer composer2 = (Composer) p0;
                ((Integer) p1).getClass();
                // In variants 1 and 2, flags is OR'd with 1 before it goes to c_2.M, so flags 6
                // becomes 7.
                ValueUtils.LocationDescriptionText(this.text, this.modifier, this.color, composer2, androidx.compose.runtime.c_2.M(this.flags | 1), this.defaults);
                break;
            default:
                Composer composer3 = (Composer) p0;
                ((Integer) p1).getClass();
                ValueUtils.LocationNameText(this.text, this.modifier, this.color, composer3, androidx.compose.runtime.c_2.M(this.flags | 1), this.defaults);
                break;
        }
        return Unit.INSTANCE;
    }
}
