/*
 * Runs one of three home screen actions picked by variant, with receiver and argument stored
 * untyped and cast only when invoke runs. Variant 0 passes an InfoAlert to a Function1, variant 1
 * stops the player and hides it, and any other value launches the location permission request.
 */
package ch.srf.meteo.feature.home;

import android.content.Context;

import kotlin.Unit;

import app.location.LocationPermissionLauncher;
import ch.srf.android.data.source.config.InfoAlert;
import ch.srf.android.location.LocationPermissionHolder;
import ch.srf.android.player.PillarboxPlayerState;

public final class HomeActionHandler implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final Object receiver;
    /**
     * receiver and argument must match the types the variant casts them to; a wrong pair compiles
     * and fails with ClassCastException only when invoke runs.
     */
    public final Object argument;

    public HomeActionHandler(Object receiver, Object argument, int variant) {
        this.variant = variant;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((kotlin.jvm.functions.Function1) this.receiver).invoke((InfoAlert) this.argument);
                return kotlin.Unit.INSTANCE;
            case 1:
                PillarboxPlayerState player = (PillarboxPlayerState) this.receiver;
                androidx.compose.runtime.MutableState playerVisible = (androidx.compose.runtime.MutableState) this.argument;
                // The media items are cleared before the visibility flag is set to false.
                player.clearMediaItems();
                playerVisible.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            default:
                LocationPermissionLauncher.launch((Context) this.receiver, (LocationPermissionHolder) this.argument);
                return kotlin.Unit.INSTANCE;
        }
    }
}
