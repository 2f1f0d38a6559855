/*
 * Forwards a stored content callback, modifier and flags to one of four composables chosen by
 * variant. These are DefaultFactoryWrapper.Content, s_2.c, PlaceholderWeatherForecastTeaser or
 * closeButton. The first two constructors fix variant 2 and 1. The five-argument constructor takes
 * the variant from its caller, so only it can produce variants 0, 3 or any other value.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.motionlayout;

import core.Unit;

import functions.ActionCallback;
import functions.ComposableSlot;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.r_2;
import androidx.transition.s_2;

import miniplayer.CloseButtonKt;

import ch.srf.meteo.feature.home.article.WeatherForecastArticleKt;

import motion.DefaultFactoryWrapper;

public final class MotionContentLambda implements ComposableSlot {
    // Selects which composable this shared lambda class renders.
    public final int variant;
    public final r_2 modifier;
    public final ActionCallback content;
    public final int flags;

    /**
     * For variant 2, invoke pairs flags with c_2.M(1) rather than ORing flags with 1.
     */
    public MotionContentLambda(int changedFlags, int flags, ActionCallback content, r_2 modifier) {
        this.variant = 2;
        this.modifier = modifier;
        this.content = content;
        this.flags = flags;
    }

    public MotionContentLambda(ActionCallback content, r_2 modifier, int flags) {
        this.variant = 1;
        this.content = content;
        this.modifier = modifier;
        this.flags = flags;
    }

    /**
     * Any variant outside 0 to 2 given here falls to the closeButton branch.
     */
    public MotionContentLambda(r_2 modifier, ActionCallback content, int flags, int variant, byte marker) {
        this.variant = variant;
        this.modifier = modifier;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Variants 0, 1 and 3 OR flags with 1 before c_2.M, so flags 4 becomes 5.
                DefaultFactoryWrapper.Content(androidx.compose.runtime.c_2.M(this.flags | 1), this.content, composer, this.modifier);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                s_2.c(androidx.compose.runtime.c_2.M(this.flags | 1), this.content, composer2, this.modifier);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here c_2.M gets a plain 1, and flags goes through unchanged as the last
                // argument.
                WeatherForecastArticleKt.PlaceholderWeatherForecastTeaser(this.content, this.modifier, composer3, androidx.compose.runtime.c_2.M(1), this.flags);
                return Unit.INSTANCE;
            // Reached for variant 3 and for any other value passed to the five-argument
            // constructor.
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                CloseButtonKt.closeButton(androidx.compose.runtime.c_2.M(this.flags | 1), this.content, composer4, this.modifier);
                return Unit.INSTANCE;
        }
    }
}
