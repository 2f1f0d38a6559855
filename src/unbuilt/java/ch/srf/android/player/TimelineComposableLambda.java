/*
 * A two-argument composable callback that holds a boolean, a no-argument callback and a $changed
 * value. It passes the first two to one of three composables chosen by $id: 0 a live indicator, 1
 * a switch, and any other value a play/pause button.
 */
package ch.srf.android.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;

import ch.srf.meteo.feature.common.MeteoSwitchKt;
import ch.srf.meteo.feature.rain.timeline.RainTimelineKt;

import Ya.a_2;
import Ya.p_2;

public final class TimelineComposableLambda implements p_2 {
    public final int $id;
    public final boolean $isOnThisDay;
    public final a_2 $onOnThisDayClicked;
    public final int $changed;

    public TimelineComposableLambda(boolean $isOnThisDay, a_2 $onOnThisDayClicked, int $changed, int $id) {
        this.$id = $id;
        this.$isOnThisDay = $isOnThisDay;
        this.$onOnThisDayClicked = $onOnThisDayClicked;
        this.$changed = $changed;
    }


    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        Object unit;
        switch (this.$id) {
            case 0 -> {
                int p2_2 = ((Integer) p2).intValue();
                // Only case 0 forwards the caller's flags, and it returns the target's own result.
                unit = PlayerSliderKt.liveIndicatorContent(this.$isOnThisDay, this.$onOnThisDayClicked, this.$changed, $composer, p2_2);
            }

            case 1 -> {
                ((Integer) p2).intValue();
                // Case 1 and the default ignore the incoming flags and set bit 0 of the stored
                // $changed, so 2 becomes 3. Both return La.s_2.a.
                int $dirty = this.$changed | 1;
                MeteoSwitchKt.MeteoSwitch(this.$isOnThisDay, this.$onOnThisDayClicked, $composer, c_2.M($dirty));
                unit = La.s_2.a;
            }

            default -> {
                ((Integer) p2).intValue();
                int $dirty2 = this.$changed | 1;
                RainTimelineKt.PlayPauseButton(this.$isOnThisDay, this.$onOnThisDayClicked, $composer, c_2.M($dirty2));
                unit = La.s_2.a;
            }
        }
        return unit;
    }

}
