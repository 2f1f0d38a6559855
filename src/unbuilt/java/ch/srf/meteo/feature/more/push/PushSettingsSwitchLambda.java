/*
 * Composable slot that picks one of three screens by kind and reads its two captured objects as
 * that screen's arguments. Kind 0 shows PushSettingsScreen, 1 shows TopBar, and any other value
 * shows PushComposables.WarningCategories.
 */
package ch.srf.meteo.feature.more.push;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import ch.srf.android.push.PushPermissionsState;
import ch.srf.meteo.data.warning.WarningsPush;
import functions.ActionCallback;
import functions.ComposableSlot;
import lang.Unit;

public final class PushSettingsSwitchLambda implements ComposableSlot {
    public final int kind;
    public final Object primary;
    public final Object secondary;

    @Override // functions.ComposableSlot
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        int i2 = this.kind;
        // primary and secondary must match the kind. Kind 0 needs a PushPermissionsState and a
        // PushSettingsViewModel, 1 an ActionCallback and a Modifier, and any other kind a
        // WarningsPush and a Modifier; a mismatch throws ClassCastException.
        if (i2 == 0) {
            PushPermissionsState pushPermissionsState = (PushPermissionsState) this.primary;
            PushSettingsViewModel pushSettingsViewModel = (PushSettingsViewModel) this.secondary;
            composer = (Composer) obj;
            PushSettingsScreenKt.PushSettingsScreen(pushPermissionsState, pushSettingsViewModel, composer, androidx.compose.runtime.c_2.M(1));
        } else if (i2 == 1) {
            ActionCallback actionCallback = (ActionCallback) this.primary;
            Modifier modifier = (Modifier) this.secondary;
            composer = (Composer) obj;
            // TopBar takes the changed value first and the modifier last, unlike the other two
            // calls.
            PushSettingsScreenKt.TopBar(androidx.compose.runtime.c_2.M(1), actionCallback, composer, modifier);
        } else {
            WarningsPush warningsPush = (WarningsPush) this.primary;
            Modifier modifier2 = (Modifier) this.secondary;
            composer = (Composer) obj;
            PushComposables.WarningCategories(warningsPush, modifier2, composer, androidx.compose.runtime.c_2.M(1));
        }
        return Unit.INSTANCE;
    }

    /**
     * flags is accepted but not stored; every branch passes a fixed 1 through c_2.M.
     */
    public PushSettingsSwitchLambda(Object primary, Object secondary, int flags, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }
}
