/*
 * Wraps one of two control composables as a slot. Variant 0 calls MotionControls with an extra
 * ActionCallback. Variant 1 calls B1_2.c with a second modifier. Both constructors store the same
 * player state, float, preferences, callback and modifier. They differ in what arg6 holds and in
 * which of the two int values is ORed with 1.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.motionlayout;

import core.Unit;

import functions.ActionCallback;
import functions.ComposableSlot;
import functions.ConnectionCallback;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.r_2;

import ch.srf.android.audioplayer.compose.AudioPlayerUiState;
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository;

import com.google.android.gms.internal.measurement.B1_2;

import motion.MotionComposablesKt;

public final class MotionControlsLambda implements ComposableSlot {
    // Selects which composable this shared lambda class renders.
    public final int variant;
    public final float arg2;
    public final int flags1;
    public final AudioPlayerUiState arg1;
    public final ConnectionCallback arg4;
    public final CommonPreferencesRepository arg3;
    public final r_2 arg5;
    /**
     * arg6 holds an ActionCallback for variant 0 and a second modifier for variant 1; invoke casts
     * it by variant, so the constructor and the branch must stay in step.
     */
    public final Object arg6;
    /**
     * Only one of flags1 and flags2 is ORed with 1 on each path: flags2 in variant 0 and flags1 in
     * variant 1.
     */
    public final int flags2;

    public MotionControlsLambda(float f, int i, AudioPlayerUiState audioPlayerUiState, ConnectionCallback connectionCallback, CommonPreferencesRepository commonPreferencesRepository, r_2 modifier, ActionCallback actionCallback, int i2) {
        this.variant = 0;
        this.arg2 = f;
        this.flags1 = i;
        this.arg1 = audioPlayerUiState;
        this.arg4 = connectionCallback;
        this.arg3 = commonPreferencesRepository;
        this.arg5 = modifier;
        this.arg6 = actionCallback;
        this.flags2 = i2;
    }

    public MotionControlsLambda(AudioPlayerUiState audioPlayerUiState, float f, CommonPreferencesRepository commonPreferencesRepository, ConnectionCallback connectionCallback, r_2 modifier, r_2 secondModifier, int i, int i2) {
        this.variant = 1;
        this.arg1 = audioPlayerUiState;
        this.arg2 = f;
        this.arg3 = commonPreferencesRepository;
        this.arg4 = connectionCallback;
        this.arg5 = modifier;
        this.arg6 = secondModifier;
        this.flags1 = i;
        this.flags2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ActionCallback actionCallback = (ActionCallback) this.arg6;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // flags1 goes in unchanged after the float, and flags2 | 1 goes through c_2.M;
                // with flags2 = 0 the value passed in is 1.
                MotionComposablesKt.MotionControls(this.arg2, this.flags1, this.arg1, this.arg4, this.arg3, this.arg5, actionCallback, composer2, androidx.compose.runtime.c_2.M(this.flags2 | 1));
                return Unit.INSTANCE;
            // Any variant other than 0 lands here, and only the second constructor sets one.
            default:
                r_2 secondModifier = (r_2) this.arg6;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The roles swap here: flags1 | 1 goes through c_2.M and flags2 is passed raw as
                // the last argument; with flags1 = 6 the value passed in is 7.
                B1_2.c(this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, secondModifier, composer3, androidx.compose.runtime.c_2.M(this.flags1 | 1), this.flags2);
                return Unit.INSTANCE;
        }
    }
}
