/*
 * Adapts six different composable calls to one two-argument slot, so each can be run later with a
 * composer and an int. Each constructor stores its arguments in the shared fields arg1 to arg6 and
 * fixes the variant. invoke then switches on that variant, casts the fields back to the types that
 * constructor took, and forwards them with the composer. The targets are MaxiPlayer, ImageCaption,
 * SearchTopBar, editFavoriteCompact, homeTeasers or days. Every branch returns Unit.
 */
package ch.srf.android.audioplayer.compose.maxiplayer;

import core.Unit;

import functions.ActionCallback;
import functions.ComposableSlot;
import functions.ConnectionCallback;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.o_2;
import androidx.compose.ui.r_2;

import ch.srf.android.audioplayer.compose.AudioPlayerUiState;
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository;
import ch.srf.android.media.CaptionLink;
import ch.srf.android.ui.gallery.ImageGalleryKt;
import ch.srf.meteo.feature.common.search.SearchComposablesKt;
import ch.srf.meteo.feature.common.search.SearchState;
import ch.srf.meteo.feature.favorites.FavoriteWeatherLocation;
import ch.srf.meteo.feature.favorites.FavoritesKt;
import ch.srf.meteo.feature.home.HomeTeasers;
import ch.srf.meteo.feature.localforecast.days.DayComposables;
import ch.alririo.pillarbox.player.session.b_2;
import composables.SearchBarContent;
import sh.calvin.reorderable.h_2;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ComposableContentLambda implements ComposableSlot {
    // Selects which composable this shared lambda class renders.
    public final int variant;
    /**
     * arg1 to arg5 hold different types for each variant, and invoke's casts are correct only for
     * what the constructor with the same variant stored; storing a different kind of value in a
     * slot would make invoke throw ClassCastException.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    /**
     * arg6 is the one slot with a fixed type, because every constructor stores a
     * ConnectionCallback in it.
     */
    public final ConnectionCallback arg6;

    /**
     * Variant 0 keeps the MaxiPlayer arguments; when invoked, the changed value comes from
     * c_2.M(1) in invoke, not from this constructor.
     */
    public ComposableContentLambda(int flags, ActionCallback onAction, ConnectionCallback callback, r_2 modifier, AudioPlayerUiState state, CommonPreferencesRepository preferences, Set items) {
        this.variant = 0;
        this.arg1 = state;
        this.arg6 = callback;
        this.arg2 = preferences;
        this.arg3 = items;
        this.arg5 = modifier;
        this.arg4 = onAction;
    }

    /**
     * Variant 2 keeps text, secondary action, search state and list state so invoke can bundle
     * them into a SearchBarContent, while onAction goes straight to SearchTopBar.
     */
    public ComposableContentLambda(ActionCallback onAction, String text, ConnectionCallback callback, ActionCallback onSecondaryAction, SearchState searchState, androidx.compose.foundation.lazy.p_2 listState) {
        this.variant = 2;
        this.arg4 = onAction;
        this.arg1 = text;
        this.arg6 = callback;
        this.arg2 = onSecondaryAction;
        this.arg3 = searchState;
        this.arg5 = listState;
    }

    /**
     * Variant 1 keeps the caption texts and both links, which invoke forwards in the same order to
     * ImageCaption.
     */
    public ComposableContentLambda(r_2 modifier, String text, CaptionLink link, CaptionLink secondLink, String secondText, ConnectionCallback callback, int flags) {
        this.variant = 1;
        this.arg5 = modifier;
        this.arg1 = text;
        this.arg2 = link;
        this.arg3 = secondLink;
        this.arg4 = secondText;
        this.arg6 = callback;
    }

    /**
     * Variant 4 keeps the teaser list, three callbacks and the session for homeTeasers.
     */
    public ComposableContentLambda(List items, ConnectionCallback callback, ConnectionCallback secondCallback, ConnectionCallback thirdCallback, b_2 session, r_2 modifier, int flags) {
        this.variant = 4;
        this.arg1 = items;
        this.arg6 = callback;
        this.arg2 = secondCallback;
        this.arg3 = thirdCallback;
        this.arg4 = session;
        this.arg5 = modifier;
    }

    /**
     * Variant 5 keeps two maps and a date for days and is the value the default branch handles.
     */
    public ComposableContentLambda(Map first, Map second, LocalDate date, ConnectionCallback callback, ConnectionCallback secondCallback, r_2 modifier, int flags) {
        this.variant = 5;
        this.arg1 = first;
        this.arg2 = second;
        this.arg3 = date;
        this.arg6 = callback;
        this.arg4 = secondCallback;
        this.arg5 = modifier;
    }

    /**
     * Variant 3 stores onSecondaryAction in arg3 and onAction in arg4, so the slot numbers do not
     * follow the parameter order.
     */
    public ComposableContentLambda(h_2 reorderState, FavoriteWeatherLocation location, ActionCallback onAction, ConnectionCallback callback, ActionCallback onSecondaryAction, r_2 modifier, int flags) {
        this.variant = 3;
        this.arg1 = reorderState;
        this.arg2 = location;
        this.arg4 = onAction;
        this.arg6 = callback;
        this.arg3 = onSecondaryAction;
        this.arg5 = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch except variant 2 discards the int after reading it, but the cast and
        // unboxing still run, so obj2 must be a non-null Integer or the call throws.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed = androidx.compose.runtime.c_2.M(1);
                MaxiPlayerKt.MaxiPlayer(changed, (ActionCallback) this.arg4, this.arg6, composer, (r_2) this.arg5, (AudioPlayerUiState) this.arg1, (CommonPreferencesRepository) this.arg2, (Set) this.arg3);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed2 = androidx.compose.runtime.c_2.M(1);
                ImageGalleryKt.ImageCaption((r_2) this.arg5, (String) this.arg1, (CaptionLink) this.arg2, (CaptionLink) this.arg3, (String) this.arg4, this.arg6, composer2, changed2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int changed3 = ((Integer) obj2).intValue();
                o_2 composerImpl = (o_2) composer3;
                // The low two bits of the passed value decide what K receives: for 2 it gets (0,
                // false), for 3 it gets (1, true); when K returns false only N runs and
                // SearchTopBar is skipped.
                if (!composerImpl.K(changed3 & 1, (changed3 & 3) != 2)) {
                    composerImpl.N();
                } else {
                    // The k call before SearchTopBar and the j call after it are each guarded by
                    // p_2.g(), so they bracket the top bar.
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.common.search.SearchScreen.<anonymous> (SearchScreen.kt:62)");
                    }
                    // Two content lambdas are built through b_2.e with fixed integer keys; one
                    // wraps SearchBarContent, the other a ComposeLambda of variant 7 over the same
                    // SearchState, and null fills the third argument.
                    SearchComposablesKt.SearchTopBar((ActionCallback) this.arg4, androidx.compose.runtime.internal.b_2.e(160344632, new SearchBarContent((String) this.arg1, this.arg6, (ActionCallback) this.arg2, (SearchState) this.arg3, (androidx.compose.foundation.lazy.p_2) this.arg5), composerImpl), null, androidx.compose.runtime.internal.b_2.e(-1671361818, new ComposeLambda((SearchState) this.arg3, 7), composerImpl), composerImpl, 3120);
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j();
                    }
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed4 = androidx.compose.runtime.c_2.M(1);
                // arg4 goes to the third parameter and arg3 to the fifth, matching where the
                // variant-3 constructor put onAction and onSecondaryAction.
                FavoritesKt.editFavoriteCompact((h_2) this.arg1, (FavoriteWeatherLocation) this.arg2, (ActionCallback) this.arg4, this.arg6, (ActionCallback) this.arg3, (r_2) this.arg5, composer4, changed4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed5 = androidx.compose.runtime.c_2.M(1);
                HomeTeasers.homeTeasers((List) this.arg1, this.arg6, (ConnectionCallback) this.arg2, (ConnectionCallback) this.arg3, (b_2) this.arg4, (r_2) this.arg5, composer5, changed5);
                return Unit.INSTANCE;
            // Any value other than 0 to 4 lands here; only the variant-5 constructor sets one.
            default:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed6 = androidx.compose.runtime.c_2.M(1);
                DayComposables.days((Map) this.arg1, (Map) this.arg2, (LocalDate) this.arg3, this.arg6, (ConnectionCallback) this.arg4, (r_2) this.arg5, composer6, changed6);
                return Unit.INSTANCE;
        }
    }
}
