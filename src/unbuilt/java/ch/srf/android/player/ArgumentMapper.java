/*
 * Routes a single-argument callback to one of thirty static functions, chosen by the kind number
 * fixed when the mapper is built. invoke casts its one argument to the type that target takes and
 * returns the target's result. This lets one class stand in for many small callbacks across the
 * player, countdown digits and teasers. The caller must pair each kind with an argument of the
 * right type; the mapper holds no other state.
 */
package ch.srf.android.player;

import android.content.Context;

import androidx.compose.ui.semantics.w_2;

import ch.srf.android.network.UrnResource;
import ch.srf.android.player.countdown.OdometerDigitKt;
import ch.srf.android.player.countdown.SplitFlapDigitKt;
import ch.srf.android.teaser.model.Teaser;
import ch.srf.android.teaser.ui.ArticleTeaserKt;
import ch.srf.android.teaser.ui.ComposableSingletons$LargeArticleTeaserKt;
import ch.srf.android.teaser.ui.ComposableSingletons$LargeMediaTeaserKt;
import ch.srf.android.teaser.ui.ComposableSingletons$MediumArticleTeaserKt;
import ch.srf.android.teaser.ui.ComposableSingletons$MediumMediaTeaserKt;
import ch.srf.android.teaser.ui.ComposableSingletons$SmallMediaTeaserKt;

import drawing.ContentDrawingScope;
import drawing.DrawingScope;

import functions.ConnectionCallback;

import tracks.TrackSelection;

public final class ArgumentMapper implements ConnectionCallback {
    // selects which call invoke forwards to
    public final int kind;

    /**
     * The constructor only records the kind. Nothing checks its range, so any int is accepted and
     * every value outside 0 to 28 lands on the default branch.
     */
    public ArgumentMapper(int i) {
        this.kind = i;
    }

    /**
     * Each branch casts the argument to the type its target takes, so a value of another type
     * fails with ClassCastException at the cast, before the target runs. The target's return value
     * is passed back unchanged.
     */
    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            // Kinds 0, 1, 5, 6 and 16 all take a w_2; kinds 3 and 4 take a DrawingScope.
            case 0:
                return PlaybackSettingsModalSheetKt.applyClearedSliderSemantics((w_2) value);
            case 1:
                return PlaybackSettingsModalSheetKt.applyHeadingSemantics((w_2) value);
            case 2:
                return PlaybackSettingsModalSheetKt.ignoreTrackSelection((TrackSelection) value);
            case 3:
                return PlayerKt.noopLinearProgressScope((DrawingScope) value);
            case 4:
                return PlayerKt.noopProgressIndicatorScope((DrawingScope) value);
            case 5:
                return PlayerKt.setPlayerTestTag((w_2) value);
            case 6:
                return PlayerSliderKt.clearTextSemantics((w_2) value);
            case 7:
                return TopControlsKt.createMediaRouteButton((Context) value);
            // Kinds 8 to 11 take an Integer, the only number-typed inputs in this mapper.
            case 8:
                return OdometerDigitKt.identityOffset((Integer) value);
            case 9:
                return OdometerDigitKt.negatedOffset((Integer) value);
            case 10:
                return OdometerDigitKt.negatedEnterOffset((Integer) value);
            case 11:
                return OdometerDigitKt.identityExitOffset((Integer) value);
            // Kinds 12 to 14 serve SplitFlapDigitKt: 12 takes a graphics v_2, while 13 and 14 take
            // a ContentDrawingScope.
            case 12:
                return SplitFlapDigitKt.clipGraphicsLayer((androidx.compose.ui.graphics.v_2) value);
            case 13:
                return SplitFlapDigitKt.drawTopHalf((ContentDrawingScope) value);
            case 14:
                return SplitFlapDigitKt.drawBottomHalf((ContentDrawingScope) value);
            // Kinds 15 to 29 serve the teaser composables and take a UrnResource.Srf, a
            // Teaser.Video or a Teaser.Audio; 15 and 16 are the two ArticleTeaserKt targets.
            case 15:
                return ArticleTeaserKt.ignoreSrfUrn((UrnResource.Srf) value);
            case 16:
                return ArticleTeaserKt.ignoreSemantics((w_2) value);
            case 17:
                return ComposableSingletons$LargeArticleTeaserKt.noopSrfHandler((UrnResource.Srf) value);
            case 18:
                return ComposableSingletons$LargeMediaTeaserKt.largeMediaVideoClickNoop((Teaser.Video) value);
            case 19:
                return ComposableSingletons$LargeMediaTeaserKt.largeMediaVideoTintNoop((Teaser.Video) value);
            case 20:
                return ComposableSingletons$LargeMediaTeaserKt.largeMediaAudioClickNoop((ch.srf.android.teaser.model.Teaser.Audio) value);
            case 21:
                return ComposableSingletons$LargeMediaTeaserKt.largeMediaAudioTintNoop((ch.srf.android.teaser.model.Teaser.Audio) value);
            case 22:
                return ComposableSingletons$MediumArticleTeaserKt.noopSrfHandler((UrnResource.Srf) value);
            case 23:
                return ComposableSingletons$MediumMediaTeaserKt.mediumMediaVideoClickNoop((Teaser.Video) value);
            case 24:
                return ComposableSingletons$MediumMediaTeaserKt.mediumMediaAudioTintNoop((ch.srf.android.teaser.model.Teaser.Audio) value);
            case 25:
                return ComposableSingletons$MediumMediaTeaserKt.mediumMediaAudioClickNoop((ch.srf.android.teaser.model.Teaser.Audio) value);
            case 26:
                return ComposableSingletons$MediumMediaTeaserKt.mediumMediaVideoTintNoop((Teaser.Video) value);
            case 27:
                return ComposableSingletons$SmallMediaTeaserKt.smallMediaVideoClickNoop((Teaser.Video) value);
            case 28:
                return ComposableSingletons$SmallMediaTeaserKt.smallMediaAudioTintNoop((ch.srf.android.teaser.model.Teaser.Audio) value);
            // The default covers kind 29 and every unlisted value. For example, a mapper built
            // with 42 also calls smallMediaAudioClickNoop and needs a Teaser.Audio argument.
            default:
                return ComposableSingletons$SmallMediaTeaserKt.smallMediaAudioClickNoop((ch.srf.android.teaser.model.Teaser.Audio) value);
        }
    }
}
