/*
 * Calls WeatherImage again with the image id, modifier, flag and defaults captured at
 * construction, taking the Composer from the first argument.
 */
package ch.srf.meteo.feature.common;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CommonComposableLambda implements Function2 {
    public final int imageId;
    public final Modifier modifier;
    public final boolean flag;
    public final int changed;
    public final int defaults;

    public CommonComposableLambda(int imageId, Modifier modifier, boolean flag, int changed, int defaults) {
        this.imageId = imageId;
        this.modifier = modifier;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        // OR-ing with 1 sets the lowest bit of the captured changed value before it goes to c_2.M,
        // so a changed value of 4 becomes 5 and 5 stays 5.
        int updatedChanged = androidx.compose.runtime.c_2.M(this.changed | 1);
        MeteoCommonComposablesKt.WeatherImage(this.imageId, this.modifier, this.flag, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
