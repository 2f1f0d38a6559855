/*
 * Implements one two-argument composable slot whose body is picked by kind, and each body works
 * with the single stored content callback. Kinds 0, 1, 3, 4 and 5 read the changed bits from the
 * second argument, gate drawing on composerImpl.K, and bracket it with p_2.k and p_2.j when
 * p_2.g() is true. Kinds 2, 6, 7 and 8, and every other value, ignore that argument and delegate
 * to a named composable with a value from c_2.M(1). Every path returns Unit.
 */
package ch.srf.meteo.feature.common.favorites;

import kotlin.Unit;

import functions.ActionCallback;
import functions.ComposableSlot;

import components.ViewFilter;
import resources.LocationFactory;
import app.miniplayer.ControlsKt;
import app.util.AppUtils;
import ch.srf.meteo.feature.common.scaffold.TopBarKt;
import ch.srf.meteo.feature.home.HomeComposablesKt;
import ch.srf.meteo.widget.GlanceComposables;

import androidx.compose.material3.B_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.o_2;
import androidx.compose.ui.platform.i0_2;
import androidx.compose.ui.r_2;

import com.fasterxml.jackson.annotation.H_2;

// Shared composable lambda; kind selects which body runs.
public final class FavoritesContentLambda implements ComposableSlot {
    /**
     * Picks the body in invoke: each of 0 to 8 has its own case, and any other value runs the
     * default.
     */
    public final int kind;
    public final ActionCallback content;

    public FavoritesContentLambda(int kind, ActionCallback content) {
        this.kind = kind;
        this.content = content;
    }

    /**
     * Fills the same fields as the first constructor; the middle int is dropped and the third
     * argument becomes kind.
     */
    public FavoritesContentLambda(ActionCallback content, int ignored, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        // The cast happens before the switch for every kind, so a non-Integer second argument
        // throws even for kinds that never read it.
        Integer changed = (Integer) changedArg;
        switch (kind) {
            case 0: {
                int intValue = changed;
                // Low two bits equal to 2 clear this flag: changed 2 or 6 gives false, while 0, 1
                // or 3 gives true; the low bit goes to K alongside it.
                boolean shouldCompose = (intValue & 3) != 2;
                o_2 composerImpl = (o_2) composer;
                // When K returns false, the else branch calls N and nothing below is drawn.
                if (composerImpl.K(intValue & 1, shouldCompose)) {
                    // The trace string is passed to p_2.k only when p_2.g() is true, and p_2.j is
                    // called after drawing under the same test.
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k(
                                "ch.srf.meteo.feature.common.favorites.AddFavoritePage.<anonymous> (AddFavoritePage.kt:22)");
                    }
                    // Label and icon come from fixed resource ids; the modifier is built by i0_2.o
                    // from a base modifier and the add_favorite_button string.
                    String label = LocationFactory.stringResource(composerImpl, 2131886154);
                    androidx.compose.ui.graphics.painter.b_2 icon = AppUtils.painterResource(2131231668, composerImpl, 0);
                    r_2 modifier = i0_2.o(androidx.compose.ui.o_2.a, "add_favorite_button");
                    ViewFilter.IconTextButton(content, label, icon, null, modifier, composerImpl, 24576, 8);
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j();
                    }
                } else {
                    composerImpl.N();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                int intValue = changed;
                boolean shouldCompose = (intValue & 3) != 2;
                o_2 composerImpl = (o_2) composer;
                if (composerImpl.K(intValue & 1, shouldCompose)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.common.scaffold.UpTopBar.<anonymous> (TopBar.kt:79)");
                    }
                    // Kind 1 draws only the up icon button and passes it content.
                    TopBarKt.UpIconButton(0, content, composerImpl, null);
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j();
                    }
                } else {
                    composerImpl.N();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // Kind 2 ignores the changed argument and passes c_2.M(1) instead, as kinds 6, 7,
                // 8 and the default also do.
                int updatedChanged = c_2.M(1);
                HomeComposablesKt.LocationPushOnboardingScreen(content, composer, updatedChanged);
                // These kinds use break rather than return, so they reach the shared return of
                // Unit at the end.
                break;
            }
            case 3: {
                int intValue = changed;
                boolean shouldCompose = (intValue & 3) != 2;
                o_2 composerImpl = (o_2) composer;
                if (composerImpl.K(intValue & 1, shouldCompose)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.home.PermissionRationale.<anonymous> (LocationPushOnboardingScreen.kt:97)");
                    }
                    // Kinds 3, 4 and 5 make this same B_2.j call and differ only in the slot
                    // passed, here HomeComposablesKt.PlaceholderContent, and in the trace string.
                    B_2.j(content, null, false, null, null, null, HomeComposablesKt.PlaceholderContent, composerImpl, 805306368, 510);
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j();
                    }
                } else {
                    composerImpl.N();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                int intValue = changed;
                boolean shouldCompose = (intValue & 3) != 2;
                o_2 composerImpl = (o_2) composer;
                if (composerImpl.K(intValue & 1, shouldCompose)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k(
                                "ch.srf.meteo.widget.BackgroundLocationPermissionRationale.<anonymous> (BackgroundLocationPermissionRationale.kt:14)");
                    }
                    // Kind 4 passes GlanceComposables.iconLambda as the slot.
                    B_2.j(content, null, false, null, null, null, GlanceComposables.iconLambda, composerImpl, 805306368, 510);
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j();
                    }
                } else {
                    composerImpl.N();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                int intValue = changed;
                boolean shouldCompose = (intValue & 3) != 2;
                o_2 composerImpl = (o_2) composer;
                if (composerImpl.K(intValue & 1, shouldCompose)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k(
                                "ch.srf.meteo.widget.BackgroundLocationPermissionRationale.<anonymous> (BackgroundLocationPermissionRationale.kt:19)");
                    }
                    // Kind 5 passes GlanceComposables.titleLambda as the slot.
                    B_2.j(content, null, false, null, null, null, GlanceComposables.titleLambda, composerImpl, 805306368, 510);
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j();
                    }
                } else {
                    composerImpl.N();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                int updatedChanged = c_2.M(1);
                // Kind 6 hands content to H_2.a.
                H_2.a(content, composer, updatedChanged);
                break;
            }
            case 7: {
                int updatedChanged = c_2.M(1);
                // Kinds 7 and 8 call ControlsKt.pause and ControlsKt.next with content.
                ControlsKt.pause(content, composer, updatedChanged);
                break;
            }
            case 8: {
                int updatedChanged = c_2.M(1);
                ControlsKt.next(content, composer, updatedChanged);
                break;
            }
            default: {
                // Any kind outside 0 to 8 ends here, so an unlisted kind calls ControlsKt.play
                // rather than failing.
                int updatedChanged = c_2.M(1);
                ControlsKt.play(content, composer, updatedChanged);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
