/*
 * A two-argument composable callback that holds two object values ($state and $con), one boolean
 * and two ints, and dispatches on $id to six targets. The three typed constructors fix $id at 3, 4
 * and 5, and the generic one takes $id from its caller. The branches do not all use the two ints
 * the same way. Cases 2, 3, 4 and the default return La.s_2.a after calling their target, while
 * cases 0 and 1 return the target's own result.
 */
package ch.srf.android.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;

import ch.srf.android.media.AspectRatio;

import Ya.p_2;

public final class PlayerControlsComposables implements p_2 {
    public final int $id;
    public final Object $con;
    public final int $bitmask0;
    public final boolean $type;
    public final int $changed;
    public final Object $state;

    public PlayerControlsComposables(boolean $showPushSwitch, androidx.compose.ui.r_2 $pushSettingsHandler, androidx.compose.runtime.internal.a_2 $action, int $changed, int $bitmask0) {
        this.$id = 3;
        this.$type = $showPushSwitch;
        this.$state = $pushSettingsHandler;
        this.$con = $action;
        this.$changed = $changed;
        this.$bitmask0 = $bitmask0;
    }

    public PlayerControlsComposables(String $text, boolean $clickEnabled, androidx.compose.ui.r_2 $modifier, int $changed, int $bitmask0) {
        this.$id = 4;
        this.$state = $text;
        this.$type = $clickEnabled;
        this.$con = $modifier;
        this.$changed = $changed;
        this.$bitmask0 = $bitmask0;
    }

    /**
     * For $id 5 the ints change roles. The target receives $changed as a plain argument and gets
     * $bitmask0, with bit 0 set, as its flags.
     */
    public PlayerControlsComposables(T3.y_2 $this_BlockableContent, boolean $showBlockedText, int $changed, androidx.compose.ui.r_2 $modifier, int $bitmask0) {
        this.$id = 5;
        this.$state = $this_BlockableContent;
        this.$type = $showBlockedText;
        this.$changed = $changed;
        this.$con = $modifier;
        this.$bitmask0 = $bitmask0;
    }

    /**
     * For $id 0, 1 and 2, invoke passes $state and $con as the first two arguments of the target
     * and casts them to that target's types.
     */
    public PlayerControlsComposables(Object $state, Object $con, boolean $type, int $changed, int $bitmask0, int $id) {
        this.$id = $id;
        this.$state = $state;
        this.$con = $con;
        this.$type = $type;
        this.$changed = $changed;
        this.$bitmask0 = $bitmask0;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.$id) {
            case 1 -> {
                FullscreenState $state_3 = (FullscreenState) this.$state;
                androidx.compose.ui.r_2 $con_3 = (androidx.compose.ui.r_2) this.$con;
                Composer p1_2 = (Composer) p1;
                int p2_4 = ((Integer) p2).intValue();
                // Passes both stored ints and the live composer and flags straight through.
                p2 = PlayerFullscreenButtonKt.invokeFullscreenButton($state_3, $con_3, this.$type, this.$changed, this.$bitmask0, p1_2, p2_4);
                return p2;
            }
            case 2 -> {
                T3.x_2 $weatherAlertState_2 = (T3.x_2) this.$state;
                androidx.compose.ui.r_2 $modifier_4 = (androidx.compose.ui.r_2) this.$con;
                Composer $composer_3 = (Composer) p1;
                ((Integer) p2).intValue();
                int $changed_2 = this.$changed;
                // Example: a stored $changed of 0 becomes 1, and 6 becomes 7. Bit 0 is set before
                // c_2.M, while $bitmask0 goes through unchanged as the last argument.
                int $dirty_2 = $changed_2 | 1;
                com.facebook.appevents.ml.f_2.c($weatherAlertState_2, $modifier_4, this.$type, $composer_3, c_2.M($dirty_2), this.$bitmask0);
                return La.s_2.a;
            }
            case 3 -> {
                androidx.compose.ui.r_2 $pushSettingsHandler = (androidx.compose.ui.r_2) this.$state;
                androidx.compose.runtime.internal.a_2 $action = (androidx.compose.runtime.internal.a_2) this.$con;
                Composer $composer_4 = (Composer) p1;
                ((Integer) p2).intValue();
                // Follows the same pattern as case 2, with the boolean moved to the first
                // argument.
                ch.srf.meteo.feature.more.push.PushComposables.BlockableContent(this.$type, $pushSettingsHandler, $action, $composer_4, c_2.M(this.$changed | 1), this.$bitmask0);
                return La.s_2.a;
            }
            case 4 -> {
                String $text = (String) this.$state;
                androidx.compose.ui.r_2 $modifier_5 = (androidx.compose.ui.r_2) this.$con;
                Composer p2_2 = (Composer) p1;
                ((Integer) p2).intValue();
                // $text comes from the $state field, so a null String stored there reaches the
                // target as null.
                o3.d_2.d($text, this.$type, $modifier_5, p2_2, c_2.M(this.$changed | 1), this.$bitmask0);
                return La.s_2.a;
            }
            case 0 -> {
                Composer p2_2 = (Composer) p1;
                int p2_3 = ((Integer) p2).intValue();
                // Casts $state to PlayerState and $con to AspectRatio. A constructor call that
                // stored other types fails here, not at construction.
                p2 = BottomControlsKt.renderControlsPreviewScreen((PlayerState) this.$state, (AspectRatio) this.$con, this.$type, this.$changed, this.$bitmask0, p2_2, p2_3);
                return p2;
            }
            default -> {
                T3.y_2 $this_BlockableContent = (T3.y_2) this.$state;
                androidx.compose.ui.r_2 $modifier_6 = (androidx.compose.ui.r_2) this.$con;
                Composer $composer_5 = (Composer) p1;
                ((Integer) p2).intValue();
                // The default covers $id 5 and any value outside 0 to 4.
                tc.b_2.b($this_BlockableContent, this.$type, this.$changed, $modifier_6, $composer_5, c_2.M(this.$bitmask0 | 1));
                return La.s_2.a;
            }
        }
    }
}
