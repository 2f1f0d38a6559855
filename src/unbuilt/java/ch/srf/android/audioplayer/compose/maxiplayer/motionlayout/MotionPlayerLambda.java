/*
 * Captures every argument of MotionPlayer except the composer. It replays them in one call each
 * time the slot is invoked with a composer. The int passed to invoke is unboxed but does not
 * change the call, so only the stored values decide what MotionPlayer receives. obj2 must still be
 * a non-null Integer, or unboxing throws.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.motionlayout;

import core.Unit;

import functions.ActionCallback;
import functions.ComposableSlot;
import functions.ConnectionCallback;

import androidx.compose.foundation.lazy.p_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.r_2;

import ch.srf.android.audioplayer.compose.AudioPlayerUiState;
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository;

import motion.MotionComposablesKt;

public final class MotionPlayerLambda implements ComposableSlot {
    public final int index;
    public final ConnectionCallback arg1;
    public final float arg10;
    public final int flags1;
    public final AudioPlayerUiState arg2;
    public final p_2 arg3;
    public final CommonPreferencesRepository arg4;
    public final ConnectionCallback arg5;
    public final r_2 arg6;
    public final ActionCallback arg7;
    /**
     * Only flags2 is ORed with 1 before c_2.M; flags1 reaches MotionPlayer unchanged, so with
     * flags2 = 2 the value passed in is 3.
     */
    public final int flags2;

    public MotionPlayerLambda(int i, ConnectionCallback connectionCallback, float f, int i2, AudioPlayerUiState audioPlayerUiState, p_2 listState, CommonPreferencesRepository commonPreferencesRepository, ConnectionCallback connectionCallback2, r_2 modifier, ActionCallback actionCallback, int i3) {
        this.index = i;
        this.arg1 = connectionCallback;
        this.arg10 = f;
        this.flags1 = i2;
        this.arg2 = audioPlayerUiState;
        this.arg3 = listState;
        this.arg4 = commonPreferencesRepository;
        this.arg5 = connectionCallback2;
        this.arg6 = modifier;
        this.arg7 = actionCallback;
        this.flags2 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Arguments follow the constructor's parameter order rather than the field names: arg10,
        // the float, comes third, after index and arg1.
        MotionComposablesKt.MotionPlayer(this.index, this.arg1, this.arg10, this.flags1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6, this.arg7, composer, androidx.compose.runtime.c_2.M(this.flags2 | 1));
        return Unit.INSTANCE;
    }
}
