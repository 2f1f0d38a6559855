package ch.srf.meteo.feature.home;

import android.content.Context;

import La.s_2;

import ch.srf.android.data.source.config.InfoAlert;
import ch.srf.android.location.LocationPermissionHolder;
import ch.srf.android.player.PillarboxPlayerState;

/**
 * Three no-argument callbacks share one class. The expected types of receiver and argument depend
 * on variant, and a mismatched pair fails with ClassCastException only at invoke.
 */
public final class HomeActionHandler implements Ya.a_2 {
    public final int variant;
    public final Object receiver;
    public final Object argument;

    public HomeActionHandler(Object receiver, Object argument, int variant) {
        this.variant = variant;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // Ya.a_2
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((Ya.l_2) this.receiver).invoke((InfoAlert) this.argument);
                return s_2.a;
            case 1:
                PillarboxPlayerState player = (PillarboxPlayerState) this.receiver;
                androidx.compose.runtime.d0_2 playerVisible = (androidx.compose.runtime.d0_2) this.argument;
                player.clearMediaItems();
                playerVisible.setValue(Boolean.FALSE);
                return s_2.a;
            // Every variant other than 0 and 1 takes this path.
            default:
                da.a_2.u((Context) this.receiver, (LocationPermissionHolder) this.argument);
                return s_2.a;
        }
    }
}
