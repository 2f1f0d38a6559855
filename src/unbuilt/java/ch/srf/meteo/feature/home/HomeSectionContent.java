package ch.srf.meteo.feature.home;

import java.time.OffsetDateTime;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import ch.srf.meteo.feature.rain.timeline.RainTimelineKt;

/**
 * The fields are shared by both sections, so their runtime types depend on kind, and each branch
 * casts them back.
 */
public final class HomeSectionContent implements Ya.p_2 {
    // 0: map teaser section, 1: rain timeline
    public final int kind;
    public final Modifier modifier;
    public final Object first;
    public final Object second;
    public final boolean firstFlag;
    public final Ya.a_2 onAction;
    public final boolean secondFlag;
    public final La.d_2 callback;

    /**
     * Kind 1: first is a U3.i frame, second an OffsetDateTime and callback a Ya.a_2.
     */
    public HomeSectionContent(Modifier modifier, U3.i first, OffsetDateTime second, boolean firstFlag, Ya.a_2 onAction, boolean secondFlag, Ya.a_2 callback, int flags) {
        kind = 1;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.firstFlag = firstFlag;
        this.onAction = onAction;
        this.secondFlag = secondFlag;
        this.callback = callback;
    }

    /**
     * Kind 0: first is a HomeSectionState, second a HomeMapTeasers and callback a Ya.l_2.
     * Parameter order differs from the kind 1 constructor.
     */
    public HomeSectionContent(HomeSectionState first, HomeMapTeasers second, boolean firstFlag, boolean secondFlag, Ya.a_2 onAction, Ya.l_2 callback, Modifier modifier, int flags) {
        kind = 0;
        this.first = first;
        this.second = second;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.onAction = onAction;
        this.callback = callback;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                {
                    // These casts hold only for objects built by the kind 0 constructor; any other
                    // object throws ClassCastException.
                    HomeSectionState section = (HomeSectionState) this.first;
                    HomeMapTeasers teasers = (HomeMapTeasers) this.second;
                    Ya.l_2 onSelect = (Ya.l_2) this.callback;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    int changedFlags = androidx.compose.runtime.c_2.M(1);
                    HomeComposablesKt.MapTeasersSection(section, teasers, this.firstFlag, secondFlag, onAction, onSelect, modifier, composer, changedFlags);
                    break;
                }
            default:
                {
                    U3.i frame = (U3.i) this.first;
                    OffsetDateTime time = (OffsetDateTime) this.second;
                    Ya.a_2 secondAction = (Ya.a_2) this.callback;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    int changedFlags = androidx.compose.runtime.c_2.M(1);
                    // RainTimeline takes modifier first, while MapTeasersSection takes it last.
                    RainTimelineKt.RainTimeline(modifier, frame, time, this.firstFlag, onAction, secondFlag, secondAction, composer, changedFlags);
                    break;
                }
        }
        return La.s_2.a;
    }
}
