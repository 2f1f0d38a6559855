/*
 * Packs several composable callbacks into one ComposableSlot class. Each instance stores up to
 * four objects, a flag and two ints, and kind chooses in invoke which composable function receives
 * them. The typed constructors fix kind to 7, 3 or 0, while the three generic ones take kind from
 * the caller and differ only in parameter order. invoke takes the Composer as its first argument.
 * For kinds 2 to 5, the second argument is unboxed as an Integer and the callee's result is
 * returned; the other kinds return Unit.INSTANCE.
 */
package ui.screens;

import core.ComposableAction;
import core.Unit;

import callbacks.ActionCallback;
import callbacks.ComposableSlot;
import callbacks.ConnectionCallback;

import app.location.MeteoUiUtils;

import androidx.compose.material3.B_2;
import androidx.compose.material3.C0_2;
import androidx.compose.material3.H2_2;
import androidx.compose.material3.X_2;
import androidx.compose.material3.b4;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.r_2;
import androidx.compose.ui.text.h_2;

import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences;
import ch.srf.android.player.ControlButtonKt;
import ch.srf.android.player.PlaybackSettingsModalSheetKt;
import ch.srf.android.player.PlayerSettingsColors;
import ch.srf.android.teaser.model.Teaser;
import ch.srf.android.teaser.ui.SmallArticleTeaserKt;
import ch.srf.android.tracking.pageview.NavLevel1;
import ch.srf.android.webview.CollectWebPageViewsKt;
import ch.srf.android.webview.SrfWebViewState;
import ch.srf.meteo.data.warning.WarningsPush;
import ch.srf.meteo.feature.common.MeteoCommonComposablesKt;
import ch.srf.meteo.feature.home.HomeTopBarKt;
import ch.srf.meteo.feature.home.WarningsInfo;

public final class ComposableContentLambda implements ComposableSlot {
    /**
     * Both int fields are passed unchanged to kinds 2 to 5. In the other branches, one of them is
     * ORed with 1 and run through c_2.M; see invoke.
     */
    public final int changedFlags;
    public final Object first;
    public final Object fourth;
    public final boolean isEnabled;
    /**
     * Selects the branch in invoke; any value outside 0 to 7 falls through to the HomeTopBar call.
     */
    public final int kind;
    public final int defaultFlags;
    public final Object second;
    public final Object third;

    /**
     * Kind 7: the WarningsPush, the text and both callbacks go to
     * MeteoUiUtils.warningsPushSettings.
     */
    public ComposableContentLambda(WarningsPush first, String second, int changedFlags, ConnectionCallback third, boolean isEnabled, ActionCallback fourth, int defaultFlags) {
        this.kind = 7;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
        this.third = third;
        this.isEnabled = isEnabled;
        this.fourth = fourth;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Generic form with the flag after all four objects. The caller must pick a kind whose casts
     * in invoke match the objects given, or invoke throws ClassCastException.
     */
    public ComposableContentLambda(Object first, Object second, Object third, Object fourth, boolean isEnabled, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.isEnabled = isEnabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Same as the previous constructor, but the flag comes before fourth, which here must be a
     * ComposableAction.
     */
    public ComposableContentLambda(Object first, Object second, Object third, boolean isEnabled, ComposableAction fourth, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.isEnabled = isEnabled;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Same again, with the flag placed between second and third.
     */
    public ComposableContentLambda(Object first, Object second, boolean isEnabled, Object third, ComposableAction fourth, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.isEnabled = isEnabled;
        this.third = third;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 3: the two slots are stored so that invoke hands fourth before third to
     * settingsAccordionItemContent, matching this parameter order.
     */
    public ComposableContentLambda(String first, boolean isEnabled, PlayerSettingsColors second, ComposableSlot fourth, ComposableSlot third, int changedFlags, int defaultFlags) {
        this.kind = 3;
        this.first = first;
        this.isEnabled = isEnabled;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 0, used for BottomSheetContent.show.
     */
    public ComposableContentLambda(boolean isEnabled, X_2 first, H2_2 second, b4 third, ComposableSlot fourth, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.isEnabled = isEnabled;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The Composer is taken from obj, and obj2 is unused in this branch. The flags
                // passed are c_2.M of changedFlags with its lowest bit set.
                BottomSheetContent.show(this.isEnabled, (X_2) this.first, (H2_2) this.second, (b4) this.third, (ComposableSlot) this.fourth, (Composer) obj, c_2.M(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 1:
                // Kind 1 has no dedicated constructor, so it can only be built through a generic
                // one given kind 1.
                B_2.f((ActionCallback) this.first, (r_2) this.second, this.isEnabled, (C0_2) this.third, (androidx.compose.runtime.internal.a_2) this.fourth, (Composer) obj, c_2.M(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 2:
                // Kinds 2 to 5 forward the stored ints unchanged and leave the Integer from obj2
                // and the result to the callee.
                return ControlButtonKt.invokeControlButton((ActionCallback) this.first, (r_2) this.second, (ConnectionCallback) this.third, this.isEnabled, (ComposableSlot) this.fourth, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return PlaybackSettingsModalSheetKt.settingsAccordionItemContent((String) this.first, this.isEnabled, (PlayerSettingsColors) this.second, (ComposableSlot) this.fourth, (ComposableSlot) this.third, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return SmallArticleTeaserKt.renderSmallArticleTeaser((r_2) this.first, (Teaser.Article) this.second, this.isEnabled, (h_2) this.third, (ConnectionCallback) this.fourth, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return CollectWebPageViewsKt.collectWebPageViewsRecompose((SrfWebViewState) this.first, (NavLevel1) this.second, (String) this.third, this.isEnabled, (ConnectionCallback) this.fourth, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                MeteoCommonComposablesKt.ToggleSetting((r_2) this.first, (String) this.second, (String) this.third, (ActionCallback) this.fourth, this.isEnabled, (Composer) obj, c_2.M(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 7:
                // Unlike the other Unit branches, changedFlags is passed unchanged as an ordinary
                // argument, and defaultFlags is the value ORed with 1 and run through c_2.M.
                MeteoUiUtils.warningsPushSettings((WarningsPush) this.first, (String) this.second, this.changedFlags, (ConnectionCallback) this.third, this.isEnabled, (ActionCallback) this.fourth, (Composer) obj, c_2.M(this.defaultFlags | 1));
                return Unit.INSTANCE;
            // Reached for kind 8 and any other value not listed above.
            default:
                HomeTopBarKt.HomeTopBar((CommonPreferences.SrfEnvironment) this.first, (WarningsInfo) this.second, (ActionCallback) this.third, (r_2) this.fourth, this.isEnabled, (Composer) obj, c_2.M(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
