/*
 * Packs many small composable bodies that each capture a single boolean into one ComposableSlot,
 * with kind choosing the body in invoke. Most kinds forward the flag, Composer and changed value
 * to a composable function and return its result. Kinds 0 and 27 drop the incoming changed value,
 * pass c_2.M(1) instead and return Unit.INSTANCE. Kinds 22 to 26 build their content inline. Each
 * derives bits from changed, asks composerImpl.K whether to run, and otherwise calls
 * skipToGroupEnd; the flag picks resources, progress state or an icon variant.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls;

import androidx.compose.foundation.layout.i0_2;
import androidx.compose.material3.H0_2;
import androidx.compose.material3.X_2;
import androidx.compose.material3.Z_2;
import androidx.compose.material3.s2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.util.AppUtils;

import lang.Unit;

import strings.LocationFactory;

import callbacks.ComposableSlot;
import callbacks.ConnectionCallback;

import meteo.theme.AppTextStyles;
import meteo.theme.LocalAppTextStyles;

import shape.ShapeKt;

import ch.srf.android.player.PlayPauseSkipKt;
import ch.srf.android.player.PlayerFullscreenButtonKt;
import ch.srf.android.player.PlayerSettingsButtonKt;
import ch.srf.android.player.PlayerWithChaptersAndCastSupportKt;
import ch.srf.android.push.ui.PushNotActiveBannerKt;
import ch.srf.android.teaser.ui.SmallArticleTeaserKt;
import ch.srf.meteo.feature.common.DispatchingFunction1;
import ch.srf.meteo.feature.common.ShowProgressIndicator;
import ch.srf.meteo.feature.common.SquareLoadingIndicatorKt;
import ch.srf.meteo.feature.localforecast.LocalForecastUiKt;
import playlist.item.PlaylistItemKt;

// Shared holder for composable lambdas capturing one boolean; kind selects the body that runs.
public final class PlayerControlsLambda2 implements ComposableSlot {
    /**
     * Chooses the body of invoke. Kinds 0 to 27 have their own cases, and any other value runs the
     * push banner preview.
     */
    public final int kind;
    /**
     * Read by every branch, either passed on as an argument or used to choose between two
     * outcomes.
     */
    public final boolean flag;

    /**
     * Both constructors set only kind and flag, but they take them in different argument orders,
     * so callers must match the order of the constructor they use.
     */
    public PlayerControlsLambda2(int ignored, int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    public PlayerControlsLambda2(boolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int updatedFlags = androidx.compose.runtime.c_2.M(1);
                    ProgressKt.thumb(this.flag, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Kinds 1 to 21 share this shape: the incoming changed value is passed through
                    // unchanged, and the delegate's return value becomes invoke's result.
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    return PlayPauseSkipKt.seekForwardIcon(this.flag, composer, changed);
                }
            case 2:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    return PlayPauseSkipKt.seekBackIcon(this.flag, composer, changed);
                }
            case 3:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    return PlayPauseSkipKt.skipForwardIcon(this.flag, composer, changed);
                }
            case 4:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    return PlayPauseSkipKt.skipBackIcon(this.flag, composer, changed);
                }
            case 5:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    return PlayerFullscreenButtonKt.FullscreenActiveIcon(this.flag, composer, changed);
                }
            case 6:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    return PlayerFullscreenButtonKt.FullscreenInactiveIcon(this.flag, composer, changed);
                }
            case 7:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    return PlayerSettingsButtonKt.settingsIconContent(this.flag, composer, changed);
                }
            case 8:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    return PlayerWithChaptersAndCastSupportKt.buildCenterControls(this.flag, composer, changed);
                }
            case 9:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    return PlayerWithChaptersAndCastSupportKt.buildCenterControlsLate(this.flag, composer, changed);
                }
            case 10:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    // Kinds 10 to 21 forward to teaser preview functions and differ only in which
                    // one is called.
                    return SmallArticleTeaserKt.previewLongTitleArticle(this.flag, composer, changed);
                }
            case 11:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    return SmallArticleTeaserKt.previewForcedPublicationDateTheme(this.flag, composer, changed);
                }
            case 12:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    return SmallArticleTeaserKt.previewExtraHeightTheme(this.flag, composer, changed);
                }
            case 13:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    return SmallArticleTeaserKt.previewForcedPublicationDateArticle(this.flag, composer, changed);
                }
            case 14:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    return SmallArticleTeaserKt.previewMediaIconAndDateArticle(this.flag, composer, changed);
                }
            case 15:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    return SmallArticleTeaserKt.previewMediaIconArticle(this.flag, composer, changed);
                }
            case 16:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    return SmallArticleTeaserKt.previewLongTitleTheme(this.flag, composer, changed);
                }
            case 17:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    return SmallArticleTeaserKt.previewMediaIconAndDateTheme(this.flag, composer, changed);
                }
            case 18:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    return SmallArticleTeaserKt.previewWithoutMediaArticle(this.flag, composer, changed);
                }
            case 19:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    return SmallArticleTeaserKt.previewExtraHeightArticle(this.flag, composer, changed);
                }
            case 20:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    return SmallArticleTeaserKt.previewMediaIconTheme(this.flag, composer, changed);
                }
            case 21:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    return SmallArticleTeaserKt.previewWithoutMedia(this.flag, composer, changed);
                }
            case 22:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    // Same bit split as in the other inline cases: changed 2 gives shouldCompose
                    // false and forceBit 0, while 1 gives true and 1. Both go to K, and a false
                    // result leads to skipToGroupEnd.
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceBit = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.K(forceBit, shouldCompose)) {
                        // p_2.k and p_2.j are each guarded by p_2.g, once before the body and once
                        // after it.
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.common.BottomSheetIconHeader.<anonymous>.<anonymous> (BottomSheetIconHeader.kt:48)");
                        }
                        // The painter uses the same resource for both flag values; only the string
                        // changes with the flag.
                        androidx.compose.ui.graphics.painter.b_2 painterResource = AppUtils.painterResource(2131231094, composerImpl, 0);
                        String stringResource;
                        // Each branch wraps its stringResource call in U with its own key and a
                        // closing p(false), so the two outcomes run between separate matched
                        // calls.
                        if (this.flag) {
                            composerImpl.U(1396082784);
                            stringResource = LocationFactory.stringResource(composerImpl, 2131886280);
                            composerImpl.p(false);
                        } else {
                            composerImpl.U(1396163167);
                            stringResource = LocationFactory.stringResource(composerImpl, 2131886281);
                            composerImpl.p(false);
                        }
                        // The tint is the subtitle color of the AppTextStyles consumed from
                        // LocalAppTextStyles.current, and the third argument is null.
                        H0_2.b(painterResource, stringResource, null,
                                ((AppTextStyles) composerImpl.consume(LocalAppTextStyles.current)).subtitle.color, composerImpl, 0, 4);
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.j();
                        }
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceBit = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // Everything from the progress check to the icon runs only when K returns
                    // true.
                    if (composerImpl.K(forceBit, shouldCompose)) {
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.common.search.SearchInput.<anonymous> (SearchInput.kt:82)");
                        }
                        boolean showProgress;
                        // With the flag false, the lookup is skipped and showProgress is false. U
                        // and p(false) are still called with the false-branch key.
                        if (this.flag) {
                            composerImpl.U(1497586918);
                            // With the flag true, showProgress is whatever
                            // isProgressIndicatorVisible returns for SHORT_DELAY. It can therefore
                            // be false and fall through to the icon branch.
                            showProgress = SquareLoadingIndicatorKt.isProgressIndicatorVisible(ShowProgressIndicator.SHORT_DELAY, composerImpl);
                            composerImpl.p(false);
                        } else {
                            composerImpl.U(-819444561);
                            composerImpl.p(false);
                            showProgress = false;
                        }
                        if (showProgress) {
                            composerImpl.U(-819377999);
                            if (androidx.compose.runtime.p_2.g()) {
                                androidx.compose.runtime.p_2.k("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:120)");
                            }
                            // The color scheme is consumed from Z_2.a. Its a field becomes the
                            // color passed to s2.a, together with the o_2.a modifier sized through
                            // i0_2.l with 16.
                            X_2 colorScheme = (X_2) composerImpl.consume(Z_2.a);
                            if (androidx.compose.runtime.p_2.g()) {
                                androidx.compose.runtime.p_2.j();
                            }
                            long indicatorColor = colorScheme.a;
                            s2.a(i0_2.l(androidx.compose.ui.o_2.a, 16), indicatorColor, 2, 0L, 0, 0.0F, composerImpl, 390, 56);
                            composerImpl.p(false);
                        } else {
                            composerImpl.U(-819140322);
                            // When showProgress is false, H0_2.b gets a fixed painter and string,
                            // tinted with the body color from AppTextStyles.
                            H0_2.b(AppUtils.painterResource(2131231101, composerImpl, 0), LocationFactory.stringResource(composerImpl, 2131886288), null,
                                    ((AppTextStyles) composerImpl.consume(LocalAppTextStyles.current)).body.color, composerImpl, 0, 4);
                            composerImpl.p(false);
                        }
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.j();
                        }
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceBit = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.K(forceBit, shouldCompose)) {
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.common.search.FavoriteStar.<anonymous> (SearchListItem.kt:138)");
                        }
                        // One flag picks both the painter and the string, so the two always change
                        // together: true takes the first ID of each ternary, and false takes the
                        // second.
                        boolean favorite = this.flag;
                        // Unlike kinds 22 and 23, the tint is the fixed o_2.j value rather than a
                        // theme color, and 3072 is passed instead of 0.
                        H0_2.b(AppUtils.painterResource(favorite ? 2131231676 : 2131231675, composerImpl, 0),
                                LocationFactory.stringResource(composerImpl, favorite ? 2131886283 : 2131886284),
                                null, androidx.compose.ui.graphics.o_2.j, composerImpl, 3072, 4);
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.j();
                        }
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceBit = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.K(forceBit, shouldCompose)) {
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.localforecast.LocationActions.<anonymous> (LocalForecastToolbar.kt:46)");
                        }
                        // Forwards the flag to favoriteIcon with null as the second argument and 0
                        // as changed, inside the same K guard.
                        LocalForecastUiKt.favoriteIcon(this.flag, null, composerImpl, 0);
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.j();
                        }
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceBit = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.K(forceBit, shouldCompose)) {
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.rain.timeline.PlayPauseButton.<anonymous> (InfoHeader.kt:92)");
                        }
                        androidx.compose.ui.graphics.painter.b_2 painter;
                        // The flag picks one of two painters, each loaded between its own U key
                        // and p(false).
                        if (this.flag) {
                            composerImpl.U(1891755036);
                            painter = AppUtils.painterResource(2131231329, composerImpl, 0);
                            composerImpl.p(false);
                        } else {
                            composerImpl.U(1891834365);
                            painter = AppUtils.painterResource(2131231332, composerImpl, 0);
                            composerImpl.p(false);
                        }
                        // accent is read from AppTextStyles on each pass and used as the icon
                        // tint.
                        long accent = ((AppTextStyles) composerImpl.consume(LocalAppTextStyles.current)).accent;
                        // The same 32 sets the size through i0_2.l and the corner size of
                        // RoundedCornerShape. Changing one without the other changes the shape.
                        float size = 32;
                        androidx.compose.ui.r_2 sizeModifier = i0_2.l(androidx.compose.ui.o_2.a, size);
                        // Remember the draw callback so it is created only once per composition.
                        Object drawCallback = composerImpl.rememberedValue();
                        // A new DispatchingFunction1(24) is built and stored only when
                        // rememberedValue returns j_2.a. Any other value is reused as is and cast
                        // to ConnectionCallback for f_2.d.
                        if (drawCallback == androidx.compose.runtime.j_2.a) {
                            drawCallback = new DispatchingFunction1(24);
                            composerImpl.updateRememberedValue(drawCallback);
                        }
                        // The modifier chain applies f_2.d with the remembered callback to the
                        // sized modifier, then f_2.b with the rounded shape. The content
                        // description is null.
                        H0_2.b(painter, null,
                                androidx.compose.ui.draw.f_2.b(androidx.compose.ui.draw.f_2.d(sizeModifier, (ConnectionCallback) drawCallback),
                                ShapeKt.RoundedCornerShape(size)), accent, composerImpl, 48, 0);
                        if (androidx.compose.runtime.p_2.g()) {
                            androidx.compose.runtime.p_2.j();
                        }
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Same pattern as kind 0: the incoming changed value is ignored, and c_2.M(1)
                    // is passed along with the flag.
                    int updatedFlags = androidx.compose.runtime.c_2.M(1);
                    PlaylistItemKt.CurrentAudioIndicator(this.flag, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    // Reached for any kind above 27 or below 0. It forwards the flag to the push
                    // banner preview with changed passed through.
                    return PushNotActiveBannerKt.previewBody(this.flag, composer, changed);
                }
        }
    }
}
