/*
 * A two-argument composable callback that carries only a selector and a $changed value, for
 * targets that need no other captured input. invoke() casts p1 to a Composer and unboxes p2 once,
 * before the switch. It then calls one of thirty functions (ids 0 to 28 plus the default) with
 * ($changed, composer, flags) and returns that function's result. The targets are previews and
 * demos of bottom video controls, error and loading screens, countdown digits and teasers, plus
 * immersive-mode and cast-button content.
 */
package ch.srf.android.player;

import androidx.compose.runtime.Composer;

import ch.srf.android.player.countdown.CountDownKt;
import ch.srf.android.player.countdown.DigitCardKt;
import ch.srf.android.player.countdown.OdometerDigitKt;
import ch.srf.android.player.countdown.SplitFlapDigitKt;
import ch.srf.android.teaser.ui.LargeArticleTeaserKt;
import ch.srf.android.teaser.ui.LargeMediaTeaserKt;
import ch.srf.android.teaser.ui.MediumArticleTeaserKt;
import ch.srf.android.teaser.ui.MediumMediaTeaserKt;

import Ya.p_2;

public final class PlayerScreenComposables implements p_2 {
    public final int $id;
    public final int $changed;

    /**
     * The argument order is ($changed, $id), the reverse of the field declarations. Swapping the
     * two values selects a different target.
     */
    public PlayerScreenComposables(int $changed, int $id) {
        this.$id = $id;
        this.$changed = $changed;
    }


    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        // Because the cast runs before the switch, a wrong p1 or p2 type fails the same way for
        // every id, before any target runs.
        int p2_2 = ((Integer) p2).intValue();
        Object unit;
        switch (this.$id) {
            case 1 -> {
                unit = BottomControlsKt.renderChaptersPreview(this.$changed, $composer, p2_2);
            }
            case 2 -> {
                unit = BottomControlsKt.renderVideoControls1NoSettingsPreview(this.$changed, $composer, p2_2);
            }
            case 3 -> {
                unit = BottomControlsKt.renderVideoControls1NoFullscreenNoSettingsPreview(this.$changed, $composer, p2_2);
            }
            case 4 -> {
                unit = BottomControlsKt.renderVideoControls1NoFullscreenPreview(this.$changed, $composer, p2_2);
            }
            case 5 -> {
                unit = BottomControlsKt.renderVideoControls1Preview(this.$changed, $composer, p2_2);
            }
            case 6 -> {
                unit = BottomControlsKt.renderVideoControls2Preview(this.$changed, $composer, p2_2);
            }
            case 7 -> {
                unit = BottomControlsKt.renderVideoControls3Preview(this.$changed, $composer, p2_2);
            }
            // Case 0 appears after case 7 but is matched by value, so its position has no effect.
            // Ids 0 to 10 all render bottom-control previews.
            case 0 -> {
                unit = BottomControlsKt.renderVideoControls4Preview(this.$changed, $composer, p2_2);
            }
            case 8 -> {
                unit = BottomControlsKt.renderVideoControls5Preview(this.$changed, $composer, p2_2);
            }
            case 9 -> {
                unit = BottomControlsKt.renderVideoControls6Preview(this.$changed, $composer, p2_2);
            }
            case 10 -> {
                unit = BottomControlsKt.renderVideoControls7Preview(this.$changed, $composer, p2_2);
            }
            case 11 -> {
                // Ids 11 and 12 go to immersive-mode functions, 13 to the settings dialog preview,
                // 14 and 15 to the error and loading previews, and 16 to cast button content.
                unit = ImmersivePlayerModeKt.invokeImmersivePlayerMode(this.$changed, $composer, p2_2);
            }
            case 12 -> {
                unit = ImmersivePlayerModeKt.refreshImmersivePlayerMode(this.$changed, $composer, p2_2);
            }
            case 13 -> {
                unit = PlaybackSettingsModalSheetKt.settingsDialogPreviewContent(this.$changed, $composer, p2_2);
            }
            case 14 -> {
                unit = PlayerKt.errorScreenPreview(this.$changed, $composer, p2_2);
            }
            case 15 -> {
                unit = PlayerKt.loadingIndicatorPreview(this.$changed, $composer, p2_2);
            }
            case 16 -> {
                unit = TopControlsKt.CastButtonContent(this.$changed, $composer, p2_2);
            }
            case 17 -> {
                // Ids 17 to 21 cover the countdown: the colon box, the all-modes preview, the
                // digit card, and the odometer and split-flap demos.
                unit = CountDownKt.colonBox(this.$changed, $composer, p2_2);
            }
            case 18 -> {
                unit = CountDownKt.allModesPreviewContent(this.$changed, $composer, p2_2);
            }
            case 19 -> {
                unit = DigitCardKt.digitCardPreviewContent(this.$changed, $composer, p2_2);
            }
            case 20 -> {
                unit = OdometerDigitKt.restartCounterDemo(this.$changed, $composer, p2_2);
            }
            case 21 -> {
                unit = SplitFlapDigitKt.runCounterDemo(this.$changed, $composer, p2_2);
            }
            case 22 -> {
                // Ids 22 to 28 and the default render teaser previews. Every id above 28, and
                // every negative id, ends in the default.
                unit = LargeArticleTeaserKt.renderLargeArticleTeaserPreview(this.$changed, $composer, p2_2);
            }
            case 23 -> {
                unit = LargeMediaTeaserKt.previewLargeAudioTeaserNotPlaying(this.$changed, $composer, p2_2);
            }
            case 24 -> {
                unit = LargeMediaTeaserKt.previewLargeVideoTeaserNotPlaying(this.$changed, $composer, p2_2);
            }
            case 25 -> {
                unit = LargeMediaTeaserKt.previewLargeVideoTeaserPlaying(this.$changed, $composer, p2_2);
            }
            case 26 -> {
                unit = LargeMediaTeaserKt.previewLargeAudioTeaserPlaying(this.$changed, $composer, p2_2);
            }
            case 27 -> {
                unit = MediumArticleTeaserKt.invokeMediumArticleTeaserPreview(this.$changed, $composer, p2_2);
            }
            case 28 -> {
                unit = MediumMediaTeaserKt.invokeMediumVideoTeaserPreviewNotPlaying(this.$changed, $composer, p2_2);
            }
            default -> {
                unit = MediumMediaTeaserKt.invokeMediumVideoTeaserPreviewPlaying(this.$changed, $composer, p2_2);
            }
        }
        // unit is assigned on every path because the switch has a default, and it holds whatever
        // the chosen target returned.
        return unit;
    }

}
