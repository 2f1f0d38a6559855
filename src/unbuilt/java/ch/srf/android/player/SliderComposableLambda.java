/*
 * A two-argument composable callback that holds a size, a modifier and two int flag values. It
 * forwards them, together with the composer and flags from the call, to one of two progress-label
 * functions: $id 0 selects the live variant and any other value the regular one. The target's
 * result is returned.
 */
package ch.srf.android.player;

import androidx.compose.runtime.Composer;

import Ya.p_2;

public final class SliderComposableLambda implements p_2 {
    public final int $id;
    public final androidx.compose.ui.r_2 $modifier;
    public final int $changed;
    public final int $bitmask0;
    public final long $size;

    /**
     * $size is a long passed through unchanged. $changed and $bitmask0 also reach the target with
     * no bit set on them.
     */
    public SliderComposableLambda(long $size, androidx.compose.ui.r_2 $modifier, int $changed, int $bitmask0, int $id) {
        this.$id = $id;
        this.$size = $size;
        this.$modifier = $modifier;
        this.$changed = $changed;
        this.$bitmask0 = $bitmask0;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.$id) {
            default:
                Composer p1_2 = (Composer) p1;
                int i = ((Integer) p2).intValue();
                p2 = PlayerSliderKt.progressLabelContent(this.$size, this.$modifier, this.$changed, this.$bitmask0, p1_2, i);
                return p2;
            case 0:
                Composer p1_3 = (Composer) p1;
                int i2 = ((Integer) p2).intValue();
                p2 = PlayerSliderKt.progressLabelLiveContent(this.$size, this.$modifier, this.$changed, this.$bitmask0, p1_3, i2);
                return p2;
        }
    }
}
