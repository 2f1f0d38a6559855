/*
 * A two-argument composable callback that holds one boolean and a $changed value and dispatches on
 * $id to one of eleven functions with the same parameter shape. Each call receives the captured
 * boolean, the captured $changed, the composer from p1 and the unboxed p2, and its result is
 * returned as is. Cases 0 and 1 reach slider previews, 2 a picture-in-picture helper, 3 to 9 small
 * article teaser previews, and any other value a push-banner preview.
 */
package ch.srf.android.player;

import androidx.compose.runtime.Composer;

import ch.srf.android.player.pip.PipModeOnLeaveKt;
import ch.srf.android.push.ui.PushNotActiveBannerKt;
import ch.srf.android.teaser.ui.SmallArticleTeaserKt;

import Ya.p_2;

public final class MixedComposableLambda implements p_2 {
    public final int $id;
    public final boolean $param;
    public final int $changed;

    /**
     * The argument order is ($changed, $id, $param), which differs from the field order. Swapping
     * the two ints changes both the selected target and the flags it receives.
     */
    public MixedComposableLambda(int $changed, int $id, boolean $param) {
        this.$id = $id;
        this.$param = $param;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.$id) {
            case 0:
                // p1 must be a Composer and p2 an Integer, or the cast throws a ClassCastException
                // before the target is called.
                return PlayerSliderKt.previewLiveIndicator(this.$param, this.$changed, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return PlayerSliderKt.videoSliderTooltipPreviewContent(this.$param, this.$changed, (Composer) p1, ((Integer) p2).intValue());
            case 2:
                return PipModeOnLeaveKt.invokePipModeOnLeave(this.$param, this.$changed, (Composer) p1, ((Integer) p2).intValue());
            case 3:
                return SmallArticleTeaserKt.previewExtraHeightSetup(this.$param, this.$changed, (Composer) p1, ((Integer) p2).intValue());
            case 4:
                return SmallArticleTeaserKt.previewLongTitleSetup(this.$param, this.$changed, (Composer) p1, ((Integer) p2).intValue());
            case 5:
                return SmallArticleTeaserKt.previewMediaIconAndDateSetup(this.$param, this.$changed, (Composer) p1, ((Integer) p2).intValue());
            case 6:
                return SmallArticleTeaserKt.previewMediaIconSetup(this.$param, this.$changed, (Composer) p1, ((Integer) p2).intValue());
            case 7:
                return SmallArticleTeaserKt.previewWithoutMediaSetup(this.$param, this.$changed, (Composer) p1, ((Integer) p2).intValue());
            case 8:
                return SmallArticleTeaserKt.previewForcedPublicationDateSetup(this.$param, this.$changed, (Composer) p1, ((Integer) p2).intValue());
            case 9:
                return SmallArticleTeaserKt.previewWithPreviewTextSetup(this.$param, this.$changed, (Composer) p1, ((Integer) p2).intValue());
            default:
                // Any $id outside 0 to 9, including negative values, lands here.
                p2 = PushNotActiveBannerKt.previewContent(this.$param, this.$changed, (Composer) p1, ((Integer) p2).intValue());
                return p2;
        }
    }
}
