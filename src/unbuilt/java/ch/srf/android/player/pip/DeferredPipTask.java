/*
 * Runnable that stores a kind code, a target object and a boolean, and on run() passes the boolean
 * to one of three actions chosen by kind. Kind 0 calls PipModeOnLeaveKt.updatePipOnLeave with the
 * target as a Context. Kind 1 calls ViewUtils.a with it as a View. Any other kind reaches an E_2
 * object through the target and writes the flag into its c0 field.
 */
package ch.srf.android.player.pip;

import android.content.Context;
import android.view.View;

import androidx.media3.exoplayer.B_2;
import androidx.media3.exoplayer.E_2;

import com.google.android.material.internal.ViewUtils;

import util.PlatformUtil;

public final class DeferredPipTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean enabled;

    public DeferredPipTask(int kind, Object target, boolean enabled) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }

    /**
     * Shortcut for kind 0: the target must be a Context, because run() casts it that way.
     */
    public DeferredPipTask(Context context, boolean enabled) {
        this.kind = 0;
        this.enabled = enabled;
        this.target = context;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean enabled = this.enabled;
        Object target = this.target;
        // Every kind other than 0 and 1, for example 2 or -1, takes the default branch. Its casts
        // throw ClassCastException unless target is an okhttp3.internal.cache.c_2 whose field b
        // holds a B_2.
        switch (kind) {
            case 0:
                PipModeOnLeaveKt.updatePipOnLeave((Context) target, enabled);
                return;
            case 1:
                ViewUtils.a((View) target, enabled);
                return;
            default:
                {
                    B_2 holder = (B_2) ((okhttp3.internal.cache.c_2) target).b;
                    int sdkInt = PlatformUtil.sdkInt;
                    E_2 player = holder.a;
                    // Listeners are only notified when the flag actually changes.
                    if (player.c0 != enabled) {
                        player.c0 = enabled;
                        // c0 is written before f(23, ...) is called, so the stored flag already
                        // holds the new value when f runs.
                        player.m.f(23, new androidx.media3.exoplayer.x_2(enabled, 1));
                    }
                    return;
                }
        }
    }
}
