/*
 * A two-argument composable callback with two constructor shapes. One stores a track value and
 * fixes $id 0 for playerSliderTrackContent. The other stores a content lambda and fixes $id 1 for
 * a motion-layout composable. The shared $thumb field holds either object, and invoke() casts it
 * according to $id.
 */
package ch.srf.android.player;

import androidx.compose.material3.l3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;

import ch.srf.android.ui.motionlayout.SrfMotionLayoutKt;

import Ya.p_2;

public final class SliderOverlayLambda implements p_2 {
    public final int $id;
    public final Object $thumb;
    public final androidx.compose.ui.r_2 $modifier;
    public final int $bitmask0;
    public final int $changed;
    public final float $progress;

    /**
     * The parameter order is (progress, changed, modifier, content, bitmask0). $changed reaches
     * the layout as a plain second argument, while $bitmask0, with bit 0 set, becomes its flags.
     */
    public SliderOverlayLambda(float $progress, int $changed, androidx.compose.ui.r_2 $modifier, androidx.compose.runtime.internal.a_2 $thumb, int $bitmask0) {
        this.$id = 1;
        this.$progress = $progress;
        this.$changed = $changed;
        this.$modifier = $modifier;
        this.$thumb = $thumb;
        this.$bitmask0 = $bitmask0;
    }

    public SliderOverlayLambda(l3_2 $track, float $progress, androidx.compose.ui.r_2 $modifier, int $changed, int $bitmask0) {
        this.$id = 0;
        this.$thumb = $track;
        this.$progress = $progress;
        this.$modifier = $modifier;
        this.$changed = $changed;
        this.$bitmask0 = $bitmask0;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.$id) {
            default:
                l3_2 $track_2 = (l3_2) this.$thumb;
                Composer p1_3 = (Composer) p1;
                int p2_3 = ((Integer) p2).intValue();
                // Returns the target's own result, passing both stored ints and the live flags
                // through unchanged.
                p2 = PlayerSliderKt.playerSliderTrackContent($track_2, this.$progress, this.$modifier, this.$changed, this.$bitmask0, p1_3, p2_3);
                return p2;
            case 1:
                androidx.compose.runtime.internal.a_2 $content_2 = (androidx.compose.runtime.internal.a_2) this.$thumb;
                Composer p1_2 = (Composer) p1;
                ((Integer) p2).intValue();
                // Example: a $bitmask0 of 4 becomes 5 before c_2.M. The incoming p2 is unboxed but
                // not used.
                int $dirty = this.$bitmask0 | 1;
                SrfMotionLayoutKt.SrfMotionLayout(this.$progress, this.$changed, this.$modifier, $content_2, p1_2, c_2.M($dirty));
                return La.s_2.a;
        }
    }
}
